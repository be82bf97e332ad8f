/*
 * Looks up message texts in the messages.RestClientBundle resource bundle, loaded once, and fills
 * {0}-style placeholders from the given parameters through MessageFormat.
 */
package com.intellij.ws.rest.client;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

public final class RestClientBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.RestClientBundle");

  private RestClientBundle() {
  }

  @NotNull
  public static String message(@NotNull String key, @NotNull Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
