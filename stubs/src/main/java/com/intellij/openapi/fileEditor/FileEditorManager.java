// Stands in for the IDE host's API.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Prints paths instead of opening editors as IntelliJ does.
 */
public class FileEditorManager {
  public FileEditorManager(Project project) {
  }

  public static FileEditorManager getInstance(Project project) {
    return project.getService(FileEditorManager.class);
  }

  public void openFile(VirtualFile file, boolean focusEditor) {
    System.out.println("opened: " + file.getPath());
  }

  public void navigate(VirtualFile file, int offset) {
    System.out.println("navigate: " + file.getPath() + ":" + (FileDocumentManager.getInstance().getDocument(file).getLineNumber(offset) + 1));
  }
}
