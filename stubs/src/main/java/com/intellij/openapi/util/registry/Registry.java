// Stands in for the IDE host's API.
package com.intellij.openapi.util.registry;

import org.jetbrains.annotations.NotNull;

public final class Registry {
  private Registry() {
  }

  public static boolean is(@NotNull String key) {
    return Boolean.getBoolean(key);
  }
}
