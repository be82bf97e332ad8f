// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

public class RuntimeConfigurationException extends Exception {
  public RuntimeConfigurationException(String message) {
    super(message);
  }
}
