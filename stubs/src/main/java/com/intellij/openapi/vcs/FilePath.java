// Stands in for the IDE host's API.
package com.intellij.openapi.vcs;

public interface FilePath {
  String getPath();

  String getName();
}
