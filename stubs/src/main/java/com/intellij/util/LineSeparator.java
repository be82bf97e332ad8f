// Stands in for the IDE host's API.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

public enum LineSeparator {
  LF("\n"), CRLF("\r\n");

  private final String mySeparatorString;

  LineSeparator(@NotNull String separatorString) {
    mySeparatorString = separatorString;
  }

  @NotNull
  public String getSeparatorString() {
    return mySeparatorString;
  }

  @NotNull
  public static LineSeparator getSystemLineSeparator() {
    return System.lineSeparator().equals("\r\n") ? CRLF : LF;
  }
}
