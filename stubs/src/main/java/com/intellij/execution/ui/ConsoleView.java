// Stands in for the IDE host's API.
package com.intellij.execution.ui;

public interface ConsoleView {
  void print(String text, ConsoleViewContentType contentType);
}
