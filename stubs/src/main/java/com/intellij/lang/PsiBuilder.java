// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder {
  @Nullable
  IElementType getTokenType();

  @Nullable
  String getTokenText();

  void advanceLexer();

  boolean eof();

  @Nullable
  IElementType lookAhead(int steps);

  @NotNull
  Marker mark();

  void error(@NotNull String message);

  @NotNull
  ASTNode getTreeBuilt();

  interface Marker {
    void done(@NotNull IElementType type);

    void error(@NotNull String message);
  }
}
