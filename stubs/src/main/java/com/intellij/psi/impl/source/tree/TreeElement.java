// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public abstract class TreeElement implements ASTNode {
  private final IElementType myType;
  CompositeElement myParent;
  TreeElement myNext;
  TreeElement myPrev;

  protected TreeElement(IElementType type) {
    myType = type;
  }

  @Override
  public IElementType getElementType() {
    return myType;
  }

  @Override
  public CompositeElement getTreeParent() {
    return myParent;
  }

  @Override
  public TreeElement getTreeNext() {
    return myNext;
  }

  @Override
  public TreeElement getTreePrev() {
    return myPrev;
  }

  public int getStartOffsetInParent() {
    int offset = 0;
    // Sums all earlier siblings' lengths on each call, where the platform caches the start offset
    // in the node.
    for (TreeElement e = myPrev; e != null; e = e.myPrev) offset += e.getTextLength();
    return offset;
  }

  @Override
  public int getStartOffset() {
    return myParent == null ? 0 : myParent.getStartOffset() + getStartOffsetInParent();
  }

  @Override
  public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  @Override
  public TreeElement getFirstChildNode() {
    return null;
  }

  @Override
  public TreeElement getLastChildNode() {
    return null;
  }

  @Override
  public ASTNode[] getChildren(TokenSet filter) {
    return EMPTY_ARRAY;
  }

  @Override
  public ASTNode findChildByType(IElementType type) {
    return null;
  }

  @Override
  public void addChild(ASTNode child) {
    addChild(child, null);
  }

  @Override
  public void addChild(ASTNode child, ASTNode anchorBefore) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void removeChild(ASTNode child) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  public abstract TreeElement findLeafElementAt(int offset);

  public FileElement getFileElement() {
    TreeElement root = this;
    while (root.myParent != null) root = root.myParent;
    return root instanceof FileElement ? (FileElement)root : null;
  }

  @Override
  public String toString() {
    return myType.toString();
  }
}
