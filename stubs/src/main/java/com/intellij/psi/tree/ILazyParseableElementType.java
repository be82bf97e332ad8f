// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;

public abstract class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType(String debugName) {
    super(debugName, null);
  }

  public ILazyParseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public abstract ASTNode parseContents(ASTNode chameleon);

  public ASTNode createNode(CharSequence text) {
    return null;
  }
}
