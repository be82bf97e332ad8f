// Stands in for the IDE host's API.
package com.intellij.util;

import com.intellij.openapi.util.io.FileUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PathUtil {
  private PathUtil() {
  }

  @NotNull
  public static String toSystemIndependentName(@NotNull String path) {
    return FileUtil.toSystemIndependentName(path);
  }

  @NotNull
  public static String toSystemDependentName(@NotNull String path) {
    return FileUtil.toSystemDependentName(path);
  }

  @NotNull
  public static String getFileName(@NotNull String path) {
    String p = toSystemIndependentName(path);
    if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
    return p.substring(p.lastIndexOf('/') + 1);
  }

  @Nullable
  public static String getFileExtension(@NotNull String name) {
    int dot = name.lastIndexOf('.');
    return dot >= 0 ? name.substring(dot + 1) : null;
  }

  @NotNull
  public static String getParentPath(@NotNull String path) {
    int slash = toSystemIndependentName(path).lastIndexOf('/');
    return slash > 0 ? path.substring(0, slash) : slash == 0 && path.length() > 1 ? "/" : "";
  }

  @NotNull
  public static String makeFileName(@NotNull String name, @Nullable String extension) {
    return extension == null || extension.isEmpty() ? name : name + "." + extension;
  }

  public static boolean isValidFileName(@NotNull String name) {
    return !name.isEmpty() && !name.equals(".") && !name.equals("..") && name.chars().noneMatch(c -> c < 32 || "/\\:*?\"<>|".indexOf(c) >= 0);
  }
}
