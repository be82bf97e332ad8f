// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

public interface PsiFile extends PsiFileSystemItem {
  @Override
  PsiDirectory getParent();

  FileViewProvider getViewProvider();

  FileType getFileType();

  @Override
  Project getProject();

  default PsiFile getOriginalFile() {
    return this;
  }
}
