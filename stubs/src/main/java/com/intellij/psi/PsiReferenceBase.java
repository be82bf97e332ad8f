// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.ASTFactory;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.util.IncorrectOperationException;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private TextRange myRangeInElement;

  public PsiReferenceBase(T element, TextRange rangeInElement) {
    myElement = element;
    myRangeInElement = rangeInElement;
  }

  @Override
  public T getElement() {
    return myElement;
  }

  @Override
  public TextRange getRangeInElement() {
    return myRangeInElement;
  }

  @Override
  public String getCanonicalText() {
    return myRangeInElement.substring(myElement.getText());
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    TreeElement node = (TreeElement)myElement.getNode();
    TreeElement leaf = node.findLeafElementAt(myRangeInElement.getStartOffset());
    int start = leaf != null ? myRangeInElement.getStartOffset() - leaf.getStartOffset() + node.getStartOffset() : 0;
    if (leaf == null || start + myRangeInElement.getLength() > leaf.getTextLength()) {
      throw new IncorrectOperationException("cannot rename " + getCanonicalText());
    }
    String text = leaf.getText();
    ASTNode newLeaf = ASTFactory.leaf(leaf.getElementType(), text.substring(0, start) + newElementName + text.substring(start + myRangeInElement.getLength()));
    leaf.getTreeParent().replaceChild(leaf, newLeaf);
    myRangeInElement = new TextRange(myRangeInElement.getStartOffset(), myRangeInElement.getStartOffset() + newElementName.length());
    return leaf == node ? newLeaf.getPsi() : myElement;
  }

  @Override
  public PsiElement bindToElement(PsiElement element) throws IncorrectOperationException {
    throw new IncorrectOperationException("cannot bind " + getCanonicalText() + " to " + element);
  }

  /**
   * Uses plain equals here; the IDE compares through PsiManager.areElementsEquivalent.
   */
  @Override
  public boolean isReferenceTo(PsiElement element) {
    return element.equals(resolve());
  }

  @Override
  public boolean isSoft() {
    return false;
  }
}
