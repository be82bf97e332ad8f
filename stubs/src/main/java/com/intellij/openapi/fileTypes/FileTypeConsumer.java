// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

public class FileTypeConsumer {
  public void consume(FileType fileType, String extensions) {
    for (String extension : extensions.split(";")) {
      if (!extension.isEmpty()) FileTypeManager.getInstance().associateExtension(fileType, extension);
    }
  }
}
