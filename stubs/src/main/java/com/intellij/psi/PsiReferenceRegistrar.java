// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;

import org.jetbrains.annotations.NotNull;

public abstract class PsiReferenceRegistrar {
  public abstract void registerReferenceProvider(@NotNull ElementPattern<? extends PsiElement> pattern,
                                                 @NotNull PsiReferenceProvider provider);
}
