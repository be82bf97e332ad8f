// Stands in for the IDE host's API.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;

import org.jetbrains.annotations.NotNull;

public final class ReadAction {
  private ReadAction() {
  }

  public static <T, E extends Throwable> T compute(@NotNull ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }
}
