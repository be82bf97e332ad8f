/*
 * Static helpers that write info-level log lines for the start, success and failure of a curl
 * conversion; a failure records only the CurlParseException type, not its message. The private
 * constructor prevents instances.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;

import org.jetbrains.annotations.NotNull;

public final class HttpClientConversionsLogger {
  private static final Logger LOG = Logger.getInstance(HttpClientConversionsLogger.class);

  private HttpClientConversionsLogger() {
  }

  public static void logFromCurlStarted() {
    LOG.info("Conversion from curl started");
  }

  public static void logFromCurlSucceed() {
    LOG.info("Conversion from curl succeeded");
  }

  public static void logFromCurlFailed(@NotNull CurlParseException.Type type) {
    LOG.info("Conversion from curl failed: " + type);
  }
}
