// Stands in for the IDE host's API.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;

public interface PsiNameIdentifierOwner extends PsiNamedElement {
  @Nullable
  PsiElement getNameIdentifier();
}
