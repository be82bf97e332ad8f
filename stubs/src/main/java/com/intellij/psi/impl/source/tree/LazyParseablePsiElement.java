// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LazyParseablePsiElement extends LazyParseableElement implements PsiElement {
  public LazyParseablePsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public ASTNode getNode() {
    return this;
  }

  @Override
  public PsiElement getPsi() {
    return this;
  }
}
