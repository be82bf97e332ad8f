// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

public class ValidationInfo {
  public final String message;

  public ValidationInfo(String message, JComponent component) {
    this.message = message;
  }

  public ValidationInfo(String message) {
    this(message, null);
  }
}
