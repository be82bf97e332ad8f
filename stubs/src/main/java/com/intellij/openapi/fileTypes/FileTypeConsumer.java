// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public class FileTypeConsumer {
  public void consume(@NotNull FileType fileType, @NotNull String extensions) {
    for (String extension : extensions.split(";")) {
      if (!extension.isEmpty()) FileTypeManager.getInstance().associateExtension(fileType, extension);
    }
  }
}
