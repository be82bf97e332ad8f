// Stands in for the IDE host's API.
package com.intellij.execution.ui;

import org.jetbrains.annotations.NotNull;

public interface ConsoleView {
  void print(@NotNull String text, @NotNull ConsoleViewContentType contentType);
}
