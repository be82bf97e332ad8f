// Stands in for the IDE host's API.
package com.intellij.openapi.editor;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class Editor {
  private final Project myProject;
  private final VirtualFile myFile;
  private final CaretModel myCaretModel = new CaretModel();

  public Editor(@NotNull Project project, @NotNull VirtualFile file, int offset) {
    myProject = project;
    myFile = file;
    myCaretModel.moveToOffset(offset);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @NotNull
  public Document getDocument() {
    return FileDocumentManager.getInstance().getDocument(myFile);
  }

  @NotNull
  public CaretModel getCaretModel() {
    return myCaretModel;
  }
}
