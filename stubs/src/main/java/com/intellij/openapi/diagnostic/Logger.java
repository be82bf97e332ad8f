// Stands in for the IDE host's API.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String myName;

  private Logger(String name) {
    myName = name;
  }

  public static Logger getInstance(String name) {
    return new Logger(name);
  }

  public static Logger getInstance(Class<?> cls) {
    return new Logger(cls.getName());
  }

  public boolean isTraceEnabled() {
    return false;
  }

  /**
   * trace, debug and info drop their message here, where the IDE would log them when enabled.
   */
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
