// Stands in for the IDE host's API.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.NavigatablePsiElement;

public class ASTWrapperPsiElement implements NavigatablePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(ASTNode node) {
    myNode = node;
  }

  @Override
  public ASTNode getNode() {
    return myNode;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myNode.getElementType() + ")";
  }
}
