// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

public abstract class FileTypeFactory {
  public abstract void createFileTypes(FileTypeConsumer consumer);
}
