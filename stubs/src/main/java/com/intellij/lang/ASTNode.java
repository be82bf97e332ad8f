// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode {
  ASTNode[] EMPTY_ARRAY = new ASTNode[0];

  @NotNull
  IElementType getElementType();

  @NotNull
  String getText();

  int getStartOffset();

  int getTextLength();

  @NotNull
  TextRange getTextRange();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  ASTNode @NotNull [] getChildren(@Nullable TokenSet filter);

  @Nullable
  ASTNode findChildByType(@NotNull IElementType type);

  @Nullable
  ASTNode findChildByType(@NotNull TokenSet types);

  void addChild(@NotNull ASTNode child);

  void addChild(@NotNull ASTNode child, @Nullable ASTNode anchorBefore);

  void removeChild(@NotNull ASTNode child);

  void replaceChild(@NotNull ASTNode oldChild, @NotNull ASTNode newChild);

  @NotNull
  ASTNode copyElement();

  PsiElement getPsi();

  default <T extends PsiElement> T getPsi(@NotNull Class<T> clazz) {
    return clazz.cast(getPsi());
  }
}
