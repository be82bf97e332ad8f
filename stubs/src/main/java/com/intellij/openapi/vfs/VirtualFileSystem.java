// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VirtualFileSystem {
  @NotNull
  public abstract String getProtocol();

  @Nullable
  public abstract VirtualFile findFileByPath(@NotNull String path);
}
