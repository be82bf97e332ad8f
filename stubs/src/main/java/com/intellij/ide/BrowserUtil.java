// Stands in for the IDE host's API.
package com.intellij.ide;

import org.jetbrains.annotations.NotNull;

public class BrowserUtil {
  public static void browse(@NotNull String url) {
    System.out.println("browse: " + url);
  }
}
