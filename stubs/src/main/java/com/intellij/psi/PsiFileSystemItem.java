// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface PsiFileSystemItem extends NavigatablePsiElement {
  @NotNull
  String getName();

  VirtualFile getVirtualFile();

  default boolean isDirectory() {
    return false;
  }
}
