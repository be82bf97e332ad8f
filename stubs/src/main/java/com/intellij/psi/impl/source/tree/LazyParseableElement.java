// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

public class LazyParseableElement extends CompositeElement {
  private String myText;

  public LazyParseableElement(IElementType type, CharSequence text) {
    super(type);
    myText = text.toString();
  }

  @Override
  protected void ensureParsed() {
    String text = myText;
    if (text == null) return;
    ASTNode first = ((ILazyParseableElementType)getElementType()).parseContents(this);
    if (first == null) return;
    myText = null;
    for (TreeElement child = (TreeElement)first; child != null; ) {
      TreeElement next = child.myNext;
      if (child.myParent != null) child.myParent.rawRemoveChild(child);
      rawAddChild(child);
      child = next;
    }
  }

  @Override
  public String getText() {
    return myText != null ? myText : super.getText();
  }

  @Override
  public int getTextLength() {
    return myText != null ? myText.length() : super.getTextLength();
  }

  @Override
  public ASTNode copyElement() {
    return ASTFactory.leaf(getElementType(), getText());
  }
}
