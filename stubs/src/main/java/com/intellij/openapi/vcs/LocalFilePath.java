// Stands in for the IDE host's API.
package com.intellij.openapi.vcs;

import com.intellij.util.PathUtil;

public class LocalFilePath implements FilePath {
  private final String myPath;

  /**
   * Drops isDirectory, which the IDE's class keeps.
   */
  public LocalFilePath(String path, boolean isDirectory) {
    myPath = PathUtil.toSystemIndependentName(path);
  }

  @Override
  public String getPath() {
    return myPath;
  }

  @Override
  public String getName() {
    return PathUtil.getFileName(myPath);
  }
}
