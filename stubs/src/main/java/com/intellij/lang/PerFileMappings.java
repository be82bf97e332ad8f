// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PerFileMappings<T> {
  private final Map<VirtualFile, T> myMappings = new ConcurrentHashMap<>();

  @Nullable
  public T getMapping(@Nullable VirtualFile file) {
    return file != null ? myMappings.get(file) : null;
  }

  public void setMapping(@NotNull VirtualFile file, @NotNull T value) {
    myMappings.put(file, value);
  }
}
