/*
 * The single language instance for HTTP request files, with the ID HTTP Request; the private
 * constructor keeps it unique.
 */
package com.intellij.ws.http.request;

import com.intellij.lang.Language;

public final class HttpRequestLanguage extends Language {
  public static final HttpRequestLanguage INSTANCE = new HttpRequestLanguage();

  private HttpRequestLanguage() {
    super("HTTP Request");
  }
}
