// Stands in for the IDE host's API.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil extends FileUtilRt {
  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }

  public static String toSystemDependentName(String path) {
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }

  public static boolean pathsEqual(String a, String b) {
    // Case-sensitive on every system, unlike IntelliJ, which follows the file system's case rule.
    return a == null ? b == null : b != null && toCanonical(a).equals(toCanonical(b));
  }

  public static boolean namesEqual(String a, String b) {
    // Always exact, whereas IntelliJ ignores case on case-insensitive file systems.
    return a == null ? b == null : a.equals(b);
  }

  private static String toCanonical(String path) {
    String p = toSystemIndependentName(path);
    // Only trims one trailing slash and resolves no . or .. segments, unlike IntelliJ's path
    // normalizing.
    return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
  }

  public static boolean isAncestor(String ancestor, String path, boolean strict) {
    String a = toCanonical(ancestor), p = toCanonical(path);
    if (p.equals(a)) return !strict;
    return p.startsWith(a.endsWith("/") ? a : a + "/");
  }

  public static boolean isAbsolutePlatformIndependent(String path) {
    return path.startsWith("/") || path.startsWith("\\") || path.length() > 2 && path.charAt(1) == ':' && (path.charAt(2) == '/' || path.charAt(2) == '\\');
  }

  public static String getRelativePath(String base, String path, char separator) {
    String[] b = toCanonical(base).split("/"), p = toCanonical(path).split("/");
    int common = 0;
    while (common < b.length && common < p.length && b[common].equals(p[common])) common++;
    if (common == 0 && b.length > 0 && p.length > 0) return null;
    StringBuilder result = new StringBuilder();
    for (int i = common; i < b.length; i++) result.append("..").append(separator);
    for (int i = common; i < p.length; i++) result.append(p[i]).append(i < p.length - 1 ? String.valueOf(separator) : "");
    String s = result.toString();
    return s.endsWith(String.valueOf(separator)) ? s.substring(0, s.length() - 1) : s;
  }

  public static File createTempFile(String prefix, String suffix) throws IOException {
    File file = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
    file.deleteOnExit();
    return file;
  }

  public static void writeToFile(File file, String text) throws IOException {
    File parent = file.getParentFile();
    if (parent != null) parent.mkdirs();
    Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
  }

  public static String loadFile(File file) throws IOException {
    return Files.readString(file.toPath(), StandardCharsets.UTF_8);
  }
}
