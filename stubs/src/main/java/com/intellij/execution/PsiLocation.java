// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class PsiLocation<E extends PsiElement> extends Location<E> {
  private final E myElement;

  public PsiLocation(@NotNull E element) {
    myElement = element;
  }

  @NotNull
  @Override
  public E getPsiElement() {
    return myElement;
  }
}
