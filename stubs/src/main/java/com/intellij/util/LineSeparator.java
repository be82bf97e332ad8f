// Stands in for the IDE host's API.
package com.intellij.util;

public enum LineSeparator {
  /**
   * Has no CR constant, which the IDE's enum does have.
   */
  LF("\n"), CRLF("\r\n");

  private final String mySeparatorString;

  LineSeparator(String separatorString) {
    mySeparatorString = separatorString;
  }

  public String getSeparatorString() {
    return mySeparatorString;
  }

  public static LineSeparator getSystemLineSeparator() {
    return System.lineSeparator().equals("\r\n") ? CRLF : LF;
  }
}
