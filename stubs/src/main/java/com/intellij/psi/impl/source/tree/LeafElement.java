// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;

public abstract class LeafElement extends TreeElement {
  private final String myText;

  protected LeafElement(IElementType type, CharSequence text) {
    super(type);
    myText = text.toString();
  }

  @Override
  public String getText() {
    return myText;
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public TreeElement findLeafElementAt(int offset) {
    return offset >= 0 && offset < myText.length() ? this : null;
  }
}
