// Stands in for the IDE host's API.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import org.jetbrains.annotations.NotNull;

public interface ProcessListener {
  default void onTextAvailable(@NotNull String text, @NotNull Key outputType) {
  }

  default void processTerminated(int exitCode) {
  }
}
