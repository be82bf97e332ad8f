// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.psi.PsiElement;

public abstract class Location<E extends PsiElement> {
  public abstract E getPsiElement();
}
