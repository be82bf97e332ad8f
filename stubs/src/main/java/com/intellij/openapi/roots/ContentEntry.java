// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public class ContentEntry {
  private final VirtualFile myFile;

  ContentEntry(@Nullable VirtualFile file) {
    myFile = file;
  }

  @Nullable
  public VirtualFile getFile() {
    return myFile;
  }
}
