// Stands in for the IDE host's API.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public class Annotation {
  private final String mySeverity;
  private final TextRange myRange;
  private final String myMessage;
  private boolean myAfterEndOfLine;

  Annotation(String severity, TextRange range, String message) {
    mySeverity = severity;
    myRange = range;
    myMessage = message;
  }

  public void setAfterEndOfLine(boolean afterEndOfLine) {
    myAfterEndOfLine = afterEndOfLine;
  }

  @Override
  public String toString() {
    return mySeverity + " " + myRange + (myAfterEndOfLine ? " after end of line" : "") + ": " + myMessage;
  }
}
