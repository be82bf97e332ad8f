// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends NavigatablePsiElement {
  String getName();

  VirtualFile getVirtualFile();
}
