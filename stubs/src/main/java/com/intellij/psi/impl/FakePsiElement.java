// Stands in for the IDE host's API.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class FakePsiElement implements NavigatablePsiElement {
  @Override
  public ASTNode getNode() {
    return null;
  }

  @Override
  public abstract PsiElement getParent();

  @Override
  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent != null ? parent.getContainingFile() : null;
  }

  public String getName() {
    return null;
  }

  public String getPresentableText() {
    return getName();
  }
}
