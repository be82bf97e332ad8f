// Stands in for the IDE host's API.
package com.intellij.openapi.util.io;

import org.jetbrains.annotations.NotNull;

public class FileUtilRt {
  @NotNull
  public static String getNameWithoutExtension(@NotNull String name) {
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  public static boolean extensionEquals(@NotNull String path, @NotNull String extension) {
    return path.endsWith("." + extension);
  }
}
