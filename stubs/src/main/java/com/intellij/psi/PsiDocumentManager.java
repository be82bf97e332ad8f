// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

public class PsiDocumentManager {
  private final Project myProject;

  public PsiDocumentManager(Project project) {
    myProject = project;
  }

  public static PsiDocumentManager getInstance(Project project) {
    return project.getService(PsiDocumentManager.class);
  }

  public Document getDocument(PsiFile file) {
    return FileDocumentManager.getInstance().getDocument(file.getViewProvider().getVirtualFile());
  }

  public PsiFile getPsiFile(Document document) {
    VirtualFile file = FileDocumentManager.getInstance().getFile(document);
    return file != null ? PsiManager.getInstance(myProject).findFile(file) : null;
  }

  public void commitDocument(Document document) {
    PsiFile file = getPsiFile(document);
    if (file instanceof PsiFileImpl) ((PsiFileImpl)file).commit();
  }

  public void commitAllDocuments() {
    for (PsiFile file : PsiManager.getInstance(myProject).getCachedFiles()) {
      if (file instanceof PsiFileImpl) ((PsiFileImpl)file).commit();
    }
  }
}
