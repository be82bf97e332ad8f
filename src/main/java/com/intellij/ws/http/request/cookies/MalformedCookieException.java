/*
 * Checked exception that carries only a message about a cookie.
 */
package com.intellij.ws.http.request.cookies;

import org.jetbrains.annotations.NotNull;

public class MalformedCookieException extends Exception {
  public MalformedCookieException(@NotNull String message) {
    super(message);
  }
}
