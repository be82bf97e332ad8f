// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;

public class FileElement extends CompositeElement {
  private PsiFileImpl myFile;

  public FileElement(IElementType type) {
    super(type);
  }

  public void setPsi(PsiFileImpl file) {
    myFile = file;
  }

  @Override
  public PsiElement getPsi() {
    return myFile;
  }

  void treeChanged() {
    if (myFile != null) myFile.treeChanged(this);
  }
}
