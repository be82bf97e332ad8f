// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;

public abstract class PsiReferenceRegistrar {
  public abstract void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern,
                                                 PsiReferenceProvider provider);
}
