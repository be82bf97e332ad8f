// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.TreeElement;

import java.util.ArrayList;
import java.util.List;

public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  ASTNode getNode();

  default Project getProject() {
    PsiFile file = getContainingFile();
    if (file == null) throw new IllegalStateException("element is not in a file: " + this);
    return file.getProject();
  }

  default Language getLanguage() {
    return getNode().getElementType().getLanguage();
  }

  default PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  default PsiFile getContainingFile() {
    FileElement root = ((TreeElement)getNode()).getFileElement();
    return root != null ? (PsiFile)root.getPsi() : null;
  }

  default PsiElement getParent() {
    ASTNode parent = getNode().getTreeParent();
    return parent != null ? parent.getPsi() : null;
  }

  default PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child instanceof CompositeElement) result.add(child.getPsi());
    }
    return result.toArray(EMPTY_ARRAY);
  }

  default PsiElement getFirstChild() {
    ASTNode child = getNode().getFirstChildNode();
    return child != null ? child.getPsi() : null;
  }

  default PsiElement getNextSibling() {
    ASTNode next = getNode().getTreeNext();
    return next != null ? next.getPsi() : null;
  }

  default PsiElement getPrevSibling() {
    ASTNode prev = getNode().getTreePrev();
    return prev != null ? prev.getPsi() : null;
  }

  default TextRange getTextRange() {
    return getNode().getTextRange();
  }

  default int getTextOffset() {
    return getTextRange().getStartOffset();
  }

  default int getTextLength() {
    return getNode().getTextLength();
  }

  default String getText() {
    return getNode().getText();
  }

  default PsiElement findElementAt(int offset) {
    TreeElement leaf = ((TreeElement)getNode()).findLeafElementAt(offset);
    return leaf != null ? leaf.getPsi() : null;
  }

  default PsiReference getReference() {
    return null;
  }

  default PsiReference[] getReferences() {
    PsiReference reference = getReference();
    return reference != null ? new PsiReference[]{reference} : PsiReference.EMPTY_ARRAY;
  }

  default void accept(PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  default boolean isValid() {
    PsiFile file = getContainingFile();
    return file != null && file.isValid() && file.getNode() == ((TreeElement)getNode()).getFileElement();
  }

  default boolean isPhysical() {
    PsiFile file = getContainingFile();
    return file != null && file.isPhysical();
  }

  default boolean isWritable() {
    PsiFile file = getContainingFile();
    return file != null && file.isWritable();
  }
}
