// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.psi.PsiElement;

public class PsiLocation<E extends PsiElement> extends Location<E> {
  private final E myElement;

  public PsiLocation(E element) {
    myElement = element;
  }

  @Override
  public E getPsiElement() {
    return myElement;
  }
}
