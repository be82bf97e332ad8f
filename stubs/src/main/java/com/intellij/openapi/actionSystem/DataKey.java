// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public final class DataKey<T> {
  private final String myName;

  private DataKey(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public static <T> DataKey<T> create(@NotNull String name) {
    return new DataKey<>(name);
  }

  @NotNull
  public String getName() {
    return myName;
  }
}
