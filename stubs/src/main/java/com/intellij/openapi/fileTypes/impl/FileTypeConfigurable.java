// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes.impl;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.options.Configurable;

public class FileTypeConfigurable implements Configurable {
  public FileTypeConfigurable(FileTypeManager fileTypeManager) {
  }
}
