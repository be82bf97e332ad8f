// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public abstract class FileTypeFactory {
  public abstract void createFileTypes(@NotNull FileTypeConsumer consumer);
}
