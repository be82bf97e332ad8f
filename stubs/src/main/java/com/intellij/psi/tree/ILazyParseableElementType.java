// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;

public abstract class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType(String debugName) {
    super(debugName, null);
  }

  /**
   * Abstract here; the platform parses with the language's parser by default.
   */
  public abstract ASTNode parseContents(ASTNode chameleon);

  public ASTNode createNode(CharSequence text) {
    return null;
  }
}
