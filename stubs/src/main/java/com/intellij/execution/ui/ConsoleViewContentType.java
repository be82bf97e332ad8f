// Stands in for the IDE host's API.
package com.intellij.execution.ui;

public enum ConsoleViewContentType {
  NORMAL_OUTPUT, ERROR_OUTPUT, SYSTEM_OUTPUT
}
