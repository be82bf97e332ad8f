// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VirtualFileManager {
  private static final VirtualFileManager INSTANCE = new VirtualFileManager();

  @NotNull
  public static VirtualFileManager getInstance() {
    return INSTANCE;
  }

  @Nullable
  public static String extractProtocol(@NotNull String url) {
    int index = url.indexOf("://");
    return index >= 0 ? url.substring(0, index) : null;
  }

  @Nullable
  public VirtualFile findFileByUrl(@NotNull String url) {
    return "file".equals(extractProtocol(url)) ? LocalFileSystem.getInstance().findFileByPath(VfsUtilCore.urlToPath(url)) : null;
  }
}
