// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataContext {
  @Nullable
  Object getData(@NotNull String dataId);

  @Nullable
  default <T> T getData(@NotNull DataKey<T> key) {
    return key.getData(this);
  }
}
