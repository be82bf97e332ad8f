// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class FileElement extends CompositeElement {
  private PsiFileImpl myFile;

  public FileElement(@NotNull IElementType type) {
    super(type);
  }

  public void setPsi(@NotNull PsiFileImpl file) {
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
