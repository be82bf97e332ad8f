// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public class ContentEntry {
  private final VirtualFile myFile;

  ContentEntry(VirtualFile file) {
    myFile = file;
  }

  public VirtualFile getFile() {
    return myFile;
  }
}
