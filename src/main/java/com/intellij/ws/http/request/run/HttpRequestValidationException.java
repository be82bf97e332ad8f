/*
 * Checked exception that carries only a required message and no cause.
 */
package com.intellij.ws.http.request.run;

import org.jetbrains.annotations.NotNull;

public class HttpRequestValidationException extends Exception {
  public HttpRequestValidationException(@NotNull String message) {
    super(message);
  }
}
