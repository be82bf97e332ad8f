// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder {
  @Nullable
  Project getProject();

  @NotNull
  CharSequence getOriginalText();

  @Nullable
  IElementType getTokenType();

  @Nullable
  String getTokenText();

  int getCurrentOffset();

  void advanceLexer();

  boolean eof();

  @Nullable
  IElementType lookAhead(int steps);

  @Nullable
  IElementType rawLookup(int steps);

  int rawTokenIndex();

  @NotNull
  Marker mark();

  void error(@NotNull String message);

  @NotNull
  ASTNode getTreeBuilt();

  interface Marker {
    @NotNull
    Marker precede();

    void drop();

    void rollbackTo();

    void done(@NotNull IElementType type);

    void collapse(@NotNull IElementType type);

    void error(@NotNull String message);
  }
}
