// Stands in for the IDE host's API.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.NavigatablePsiElement;

import org.jetbrains.annotations.NotNull;

public class ASTWrapperPsiElement implements NavigatablePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(@NotNull ASTNode node) {
    myNode = node;
  }

  @NotNull
  @Override
  public ASTNode getNode() {
    return myNode;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myNode.getElementType() + ")";
  }
}
