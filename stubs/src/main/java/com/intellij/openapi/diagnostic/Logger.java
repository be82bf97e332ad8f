// Stands in for the IDE host's API.
package com.intellij.openapi.diagnostic;

import org.jetbrains.annotations.NotNull;

public class Logger {
  private final String myName;

  private Logger(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public static Logger getInstance(@NotNull String name) {
    return new Logger(name);
  }

  @NotNull
  public static Logger getInstance(@NotNull Class<?> cls) {
    return new Logger(cls.getName());
  }

  public boolean isTraceEnabled() {
    return false;
  }

  public void trace(String message) {
  }

  public void debug(String message) {
  }

  public void info(String message) {
  }

  public void warn(String message) {
    System.err.println("WARN " + myName + ": " + message);
  }

  public void error(String message) {
    System.err.println("ERROR " + myName + ": " + message);
  }
}
