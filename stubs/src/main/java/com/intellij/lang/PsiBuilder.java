// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface PsiBuilder {
  IElementType getTokenType();

  String getTokenText();

  void advanceLexer();

  boolean eof();

  IElementType lookAhead(int steps);

  Marker mark();

  void error(String message);

  ASTNode getTreeBuilt();

  /**
   * Markers here offer only done and error, without the precede, drop and rollbackTo of the IDE's
   * markers.
   */
  interface Marker {
    void done(IElementType type);

    void error(String message);
  }
}
