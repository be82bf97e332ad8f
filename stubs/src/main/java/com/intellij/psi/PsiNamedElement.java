// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiNamedElement extends PsiElement {
  @Nullable
  String getName();

  PsiElement setName(@NotNull String name) throws IncorrectOperationException;
}
