// Stands in for the IDE host's API.
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {
  }

  public static boolean is(String key) {
    // Reads a JVM system property, false when unset; the IDE reads its own registry keys instead.
    return Boolean.getBoolean(key);
  }
}
