// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerFileMappings<T> {
  private final Map<VirtualFile, T> myMappings = new ConcurrentHashMap<>();

  public T getMapping(VirtualFile file) {
    return file != null ? myMappings.get(file) : null;
  }

  public void setMapping(VirtualFile file, T value) {
    // A null file or value throws here, because ConcurrentHashMap rejects nulls; the IDE's
    // mappings accept a null file as the project-wide default.
    myMappings.put(file, value);
  }
}
