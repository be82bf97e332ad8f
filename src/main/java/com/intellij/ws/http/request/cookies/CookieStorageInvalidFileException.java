/*
 * Checked exception carrying only a message about a cookie storage file.
 */
package com.intellij.ws.http.request.cookies;

import org.jetbrains.annotations.NotNull;

public class CookieStorageInvalidFileException extends Exception {
  public CookieStorageInvalidFileException(@NotNull String message) {
    super(message);
  }
}
