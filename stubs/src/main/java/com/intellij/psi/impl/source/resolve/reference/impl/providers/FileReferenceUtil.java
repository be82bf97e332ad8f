// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileReferenceUtil {
  @Nullable
  public static PsiFile findFile(@NotNull PsiElement element) {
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
