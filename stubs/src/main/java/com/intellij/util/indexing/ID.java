// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

public class ID<K, V> {
  private ID() {
  }

  @NotNull
  public static <K, V> ID<K, V> create(@NotNull String name) {
    return new ID<>();
  }
}
