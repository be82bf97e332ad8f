// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

public class FileReferenceUtil {
  public static PsiFile findFile(PsiElement element) {
    PsiReference[] references = element.getReferences();
    for (int i = references.length - 1; i >= 0; i--) {
      if (references[i] instanceof FileReference) {
        PsiElement target = references[i].resolve();
        return target instanceof PsiFile ? (PsiFile)target : null;
      }
    }
    return null;
  }
}
