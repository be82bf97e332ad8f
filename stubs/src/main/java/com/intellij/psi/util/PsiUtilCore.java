// Stands in for the IDE host's API.
package com.intellij.psi.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;

public class PsiUtilCore {
  public static VirtualFile getVirtualFile(PsiElement element) {
    if (element instanceof PsiFileSystemItem) return ((PsiFileSystemItem)element).getVirtualFile();
    return element != null && element.getContainingFile() != null ? element.getContainingFile().getVirtualFile() : null;
  }
}
