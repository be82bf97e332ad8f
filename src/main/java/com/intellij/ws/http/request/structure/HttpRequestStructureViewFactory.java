/*
 * Supplies the structure view for HTTP request files: a tree whose root element stands for the
 * file, labelled with the file's name and its file type's icon.
 */
package com.intellij.ws.http.request.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestStructureViewFactory implements PsiStructureViewFactory {
  @NotNull
  @Override
  public StructureViewBuilder getStructureViewBuilder(@NotNull PsiFile psiFile) {
    return new TreeBasedStructureViewBuilder() {
      @NotNull
      @Override
      public StructureViewModel createStructureViewModel(@Nullable Editor editor) {
        // A new model is built on each call, and the editor, which may be null, is passed through.
        return new StructureViewModelBase(psiFile, editor,
          HttpRequestStructureViewElement.create(psiFile, psiFile.getName(), psiFile.getFileType().getIcon()));
      }
    };
  }
}
