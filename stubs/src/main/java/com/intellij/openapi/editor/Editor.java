// Stands in for the IDE host's API.
package com.intellij.openapi.editor;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class Editor {
  private final Project myProject;
  private final VirtualFile myFile;
  private final CaretModel myCaretModel = new CaretModel();

  public Editor(Project project, VirtualFile file, int offset) {
    myProject = project;
    myFile = file;
    myCaretModel.moveToOffset(offset);
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }

  public Document getDocument() {
    return FileDocumentManager.getInstance().getDocument(myFile);
  }

  public CaretModel getCaretModel() {
    return myCaretModel;
  }
}
