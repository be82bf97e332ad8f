// Stands in for the IDE host's API.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

public class ManagingFS {
  private static final ManagingFS INSTANCE = new ManagingFS();

  public static ManagingFS getInstance() {
    return INSTANCE;
  }

  public VirtualFile[] getLocalRoots() {
    return Arrays.stream(File.listRoots()).map(LocalFileSystem.getInstance()::findFileByIoFile).filter(Objects::nonNull)
      .toArray(VirtualFile[]::new);
  }
}
