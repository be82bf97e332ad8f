// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

public class CompositeElement extends TreeElement {
  private TreeElement myFirstChild;
  private TreeElement myLastChild;
  private int myCachedLength = -1;
  private PsiElement myPsi;

  public CompositeElement(IElementType type) {
    super(type);
  }

  protected void ensureParsed() {
  }

  @Override
  public TreeElement getFirstChildNode() {
    ensureParsed();
    return myFirstChild;
  }

  @Override
  public TreeElement getLastChildNode() {
    ensureParsed();
    return myLastChild;
  }

  @Override
  public ASTNode[] getChildren(TokenSet filter) {
    List<ASTNode> result = new ArrayList<>();
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      if (filter == null || filter.contains(child.getElementType())) result.add(child);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  @Override
  public ASTNode findChildByType(IElementType type) {
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  @Override
  public String getText() {
    StringBuilder result = new StringBuilder();
    appendText(result);
    return result.toString();
  }

  private void appendText(StringBuilder result) {
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      if (child instanceof CompositeElement) ((CompositeElement)child).appendText(result);
      else result.append(child.getText());
    }
  }

  @Override
  public int getTextLength() {
    if (myCachedLength < 0) {
      int length = 0;
      for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) length += child.getTextLength();
      myCachedLength = length;
    }
    return myCachedLength;
  }

  @Override
  public TreeElement findLeafElementAt(int offset) {
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      int length = child.getTextLength();
      if (offset < length) return child.findLeafElementAt(offset);
      offset -= length;
    }
    return null;
  }

  public void rawAddChild(TreeElement child) {
    child.myParent = this;
    child.myPrev = myLastChild;
    child.myNext = null;
    if (myLastChild != null) myLastChild.myNext = child;
    else myFirstChild = child;
    myLastChild = child;
    myCachedLength = -1;
  }

  void rawRemoveChild(TreeElement child) {
    if (child.myPrev != null) child.myPrev.myNext = child.myNext;
    else myFirstChild = child.myNext;
    if (child.myNext != null) child.myNext.myPrev = child.myPrev;
    else myLastChild = child.myPrev;
    child.myParent = null;
    child.myNext = child.myPrev = null;
  }

  @Override
  public void addChild(ASTNode node, ASTNode anchorBefore) {
    ensureParsed();
    TreeElement child = (TreeElement)node;
    if (child.myParent != null) child.myParent.removeChild(child);
    if (anchorBefore == null) {
      rawAddChild(child);
    }
    else {
      TreeElement anchor = (TreeElement)anchorBefore;
      child.myParent = this;
      child.myNext = anchor;
      child.myPrev = anchor.myPrev;
      if (anchor.myPrev != null) anchor.myPrev.myNext = child;
      else myFirstChild = child;
      anchor.myPrev = child;
    }
    changed();
  }

  @Override
  public void removeChild(ASTNode child) {
    ensureParsed();
    rawRemoveChild((TreeElement)child);
    changed();
  }

  @Override
  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    addChild(newChild, oldChild);
    removeChild(oldChild);
  }

  /**
   * Only clears cached lengths and pushes the text into the document; the platform also demands a
   * write action and sends tree-change events to listeners.
   */
  private void changed() {
    for (CompositeElement e = this; e != null; e = e.myParent) e.myCachedLength = -1;
    FileElement file = getFileElement();
    if (file != null) file.treeChanged();
  }

  @Override
  public ASTNode copyElement() {
    // Copies into a plain CompositeElement whatever the original's class, where the platform's
    // copy keeps the node's own class.
    CompositeElement copy = new CompositeElement(getElementType());
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      copy.rawAddChild((TreeElement)child.copyElement());
    }
    return copy;
  }

  @Override
  public PsiElement getPsi() {
    if (myPsi == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getElementType().getLanguage());
      myPsi = definition != null ? definition.createElement(this) : new ASTWrapperPsiElement(this);
    }
    return myPsi;
  }
}
