// Stands in for the IDE host's API.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessListener {
  default void onTextAvailable(String text, Key outputType) {
  }

  default void processTerminated(int exitCode) {
  }
}
