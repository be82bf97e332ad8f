// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @Override
  PsiDirectory getParent();

  @NotNull
  FileViewProvider getViewProvider();

  @NotNull
  FileType getFileType();

  @NotNull
  @Override
  Project getProject();

  default PsiFile getOriginalFile() {
    return this;
  }
}
