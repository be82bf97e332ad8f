// Stands in for the IDE host's API.
package com.intellij.openapi.util.io;

public class FileUtilRt {
  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  public static boolean extensionEquals(String path, String extension) {
    return path.endsWith("." + extension);
  }
}
