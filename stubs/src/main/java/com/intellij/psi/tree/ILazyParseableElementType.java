// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType(@NotNull String debugName) {
    super(debugName, null);
  }

  public ILazyParseableElementType(@NotNull String debugName, @Nullable Language language) {
    super(debugName, language);
  }

  @Nullable
  public abstract ASTNode parseContents(@NotNull ASTNode chameleon);

  @Nullable
  public ASTNode createNode(CharSequence text) {
    return null;
  }
}
