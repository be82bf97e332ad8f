/*
 * Base PSI element whose name is the text of its IDENTIFIER child node. Reading the name goes
 * through getNameIdentifier, and renaming replaces that child with a new leaf of the same type
 * holding the new text.
 */
package com.intellij.ws.http.request.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HttpRequestNamedElementImpl extends ASTWrapperPsiElement implements PsiNameIdentifierOwner {
  public HttpRequestNamedElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    // Only a direct child is searched, so an identifier nested deeper is not found and the name is
    // null.
    ASTNode identifier = getNode().findChildByType(HttpRequestElementTypes.IDENTIFIER);
    return identifier != null ? identifier.getPsi() : null;
  }

  @Nullable
  @Override
  public String getName() {
    PsiElement identifier = getNameIdentifier();
    return identifier != null ? identifier.getText() : null;
  }

  @Override
  public PsiElement setName(@NotNull String name) {
    PsiElement identifier = getNameIdentifier();
    // With no identifier child the tree is left as it is, and this element is returned in both
    // cases.
    if (identifier != null) getNode().replaceChild(identifier.getNode(), new LeafPsiElement(HttpRequestElementTypes.IDENTIFIER, name));
    return this;
  }
}
