// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

public abstract class PsiReferenceProvider {
  public abstract PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context);
}
