// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ValidationInfo {
  public final String message;

  public ValidationInfo(@NotNull String message, @Nullable JComponent component) {
    this.message = message;
  }

  public ValidationInfo(@NotNull String message) {
    this(message, null);
  }
}
