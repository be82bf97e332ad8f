// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class StructureViewModelBase implements StructureViewModel {
  private final StructureViewTreeElement myRoot;

  /**
   * Ignores psiFile and editor, unlike the IDE's StructureViewModelBase, which keeps both for its
   * file and editor getters.
   */
  public StructureViewModelBase(PsiFile psiFile, Editor editor, StructureViewTreeElement root) {
    myRoot = root;
  }

  @Override
  public StructureViewTreeElement getRoot() {
    return myRoot;
  }
}
