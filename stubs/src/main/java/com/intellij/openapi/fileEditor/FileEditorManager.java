// Stands in for the IDE host's API.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class FileEditorManager {
  public FileEditorManager(@NotNull Project project) {
  }

  @NotNull
  public static FileEditorManager getInstance(@NotNull Project project) {
    return project.getService(FileEditorManager.class);
  }

  public void openFile(@NotNull VirtualFile file, boolean focusEditor) {
    System.out.println("opened: " + file.getPath());
  }

  public void navigate(@NotNull VirtualFile file, int offset) {
    System.out.println("navigate: " + file.getPath() + ":" + (FileDocumentManager.getInstance().getDocument(file).getLineNumber(offset) + 1));
  }
}
