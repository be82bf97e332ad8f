package com.intellij.ws.http.request.run;

import org.jetbrains.annotations.NotNull;

/**
 * A request that cannot be run as written; the message says why.
 */
public class HttpRequestValidationException extends Exception {
  public HttpRequestValidationException(@NotNull String message) {
    super(message);
  }
}
