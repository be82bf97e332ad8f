// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiDocumentManager {
  private final Project myProject;

  public PsiDocumentManager(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static PsiDocumentManager getInstance(@NotNull Project project) {
    return project.getService(PsiDocumentManager.class);
  }

  @Nullable
  public Document getDocument(@NotNull PsiFile file) {
    return FileDocumentManager.getInstance().getDocument(file.getViewProvider().getVirtualFile());
  }

  @Nullable
  public PsiFile getPsiFile(@NotNull Document document) {
    VirtualFile file = FileDocumentManager.getInstance().getFile(document);
    return file != null ? PsiManager.getInstance(myProject).findFile(file) : null;
  }

  public void commitDocument(@NotNull Document document) {
    PsiFile file = getPsiFile(document);
    if (file instanceof PsiFileImpl) ((PsiFileImpl)file).commit();
  }

  public void commitAllDocuments() {
    for (PsiFile file : PsiManager.getInstance(myProject).getCachedFiles()) {
      if (file instanceof PsiFileImpl) ((PsiFileImpl)file).commit();
    }
  }
}
