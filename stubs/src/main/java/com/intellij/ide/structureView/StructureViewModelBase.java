// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StructureViewModelBase implements StructureViewModel {
  private final StructureViewTreeElement myRoot;

  public StructureViewModelBase(@NotNull PsiFile psiFile, @Nullable Editor editor, @NotNull StructureViewTreeElement root) {
    myRoot = root;
  }

  @NotNull
  @Override
  public StructureViewTreeElement getRoot() {
    return myRoot;
  }
}
