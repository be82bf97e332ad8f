/*
 * Snapshot of a response that handler scripts read through public final fields: body text, status
 * code, raw headers, MIME type with charset name, and a client object. The client holds the
 * project's shared global variables and gathers test outcomes: test runs a script callback and
 * records a pass or a fail, while assertTrue throws to mark the enclosing test failed.
 */
package com.intellij.ws.http.request.run;

import com.intellij.ws.http.request.run.HttpResponseExecutionResult.TestResult;
import com.intellij.ws.rest.client.RestClientResponse;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpClientSession {
  public final String content;
  public final int statusCode;
  public final HttpResponseHeaders headers;
  public final HttpResponseContentType contentType;
  public final Client client;

  public HttpClientSession(@NotNull RestClientResponse response, @NotNull HttpRequestGlobalContext.HttpClientVariables global) {
    content = response.getContentAsString();
    statusCode = response.getStatusCode();
    headers = new HttpResponseHeaders(response.getHeaders());
    // A content type without a charset gives a null charset name rather than an exception.
    Charset charset = response.getContentType().getCharset();
    contentType = new HttpResponseContentType(response.getContentType().getMimeType(), charset != null ? charset.name() : null);
    client = new Client(global);
  }

  public static class HttpResponseHeaders {
    public final Header[] headers;

    HttpResponseHeaders(Header [] headers) {
      this.headers = headers;
    }
  }

  public static class HttpResponseContentType {
    public final String mimeType;
    public final String charset;

    HttpResponseContentType(String mimeType, String charset) {
      this.mimeType = mimeType;
      this.charset = charset;
    }
  }

  public static class Client {
    public final HttpRequestGlobalContext.HttpClientVariables global;
    /**
     * Results accumulate in call order, and each session starts with an empty list.
     */
    public final List<TestResult> tests = new ArrayList<>();

    Client(HttpRequestGlobalContext.HttpClientVariables global) {
      this.global = global;
    }

    // a script function arrives as a Runnable
    public void test(@NotNull String name, @Nullable Runnable func) {
      // A null callback counts as a pass; only RuntimeExceptions become failures carrying their
      // message, while Errors escape to the script engine.
      try {
        if (func != null) func.run();
        tests.add(new TestResult(name, true, null));
      }
      catch (RuntimeException e) {
        tests.add(new TestResult(name, false, e.getMessage()));
      }
    }

    public void assertTrue(boolean res, @NotNull String message) {
      // IllegalStateException is a RuntimeException, so inside test it turns into a failed result
      // with this message.
      if (!res) throw new IllegalStateException(message);
    }
  }
}
