// Stands in for the IDE host's API.
package com.intellij.util;

import com.intellij.openapi.util.io.FileUtil;

public final class PathUtil {
  private PathUtil() {
  }

  public static String toSystemIndependentName(String path) {
    return FileUtil.toSystemIndependentName(path);
  }

  public static String toSystemDependentName(String path) {
    return FileUtil.toSystemDependentName(path);
  }

  public static String getFileName(String path) {
    String p = toSystemIndependentName(path);
    if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
    return p.substring(p.lastIndexOf('/') + 1);
  }

  public static String getFileExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot >= 0 ? name.substring(dot + 1) : null;
  }

  public static String getParentPath(String path) {
    int slash = toSystemIndependentName(path).lastIndexOf('/');
    return slash > 0 ? path.substring(0, slash) : slash == 0 && path.length() > 1 ? "/" : "";
  }

  public static String makeFileName(String name, String extension) {
    return extension == null || extension.isEmpty() ? name : name + "." + extension;
  }

  public static boolean isValidFileName(String name) {
    return !name.isEmpty() && !name.equals(".") && !name.equals("..") && name.chars().noneMatch(c -> c < 32 || "/\\:*?\"<>|".indexOf(c) >= 0);
  }
}
