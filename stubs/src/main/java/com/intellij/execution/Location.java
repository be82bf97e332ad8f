// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public abstract class Location<E extends PsiElement> {
  @NotNull
  public abstract E getPsiElement();
}
