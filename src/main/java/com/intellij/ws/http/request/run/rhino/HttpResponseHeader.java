package com.intellij.ws.http.request.run.rhino;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A response header as the Rhino template reads it.
 */
public class HttpResponseHeader {
  /**
   * value may be null.
   */
  public final String name;
  public final String value;

  public HttpResponseHeader(@NotNull String name, @Nullable String value) {
    this.name = name;
    this.value = value;
  }
}
