/*
 * Unchecked exception thrown while turning a curl command into a request. Its Type says which
 * check failed, so callers can report or log the category without reading the message.
 */
package com.intellij.ws.converters.curl.exceptions;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

public class CurlParseException extends RuntimeException {
  public enum Type { NOT_CURL, UNCLOSED_QUOTE, UNKNOWN_OPTION, MISSING_VALUE, INVALID_VALUE, NO_URL, UNSUPPORTED_ENCODING }

  private final Type myType;

  public CurlParseException(@NotNull Type type, @NotNull String message) {
    super(message);
    myType = type;
  }

  @NotNull
  public Type getType() {
    return myType;
  }

  @NotNull
  public static CurlParseException newUnsupportedEncodingException(@NotNull UnsupportedEncodingException e) {
    // initCause returns Throwable, hence the cast; the wrapped encoding exception stays reachable
    // as the cause.
    return (CurlParseException)new CurlParseException(Type.UNSUPPORTED_ENCODING, "Unsupported encoding: " + e.getMessage()).initCause(e);
  }
}
