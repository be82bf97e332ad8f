// Stands in for the IDE host's API.
package com.intellij.ui;

import java.text.MessageFormat;
import java.util.Map;

public class UIBundle {
  /**
   * Knows only these two keys, unlike the IDE's full message bundle.
   */
  private static final Map<String, String> TEXTS = Map.of(
    "create.new.file.could.not.create.file.error.message", "Could not create file ''{0}''",
    "error.dialog.title", "Error");

  public static String message(String key, Object... params) {
    return MessageFormat.format(TEXTS.get(key), params);
  }
}
