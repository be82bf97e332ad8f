/*
 * Contract for a script engine running response handlers; HttpClientResponseHandler calls
 * configureStdout, then execute once, then close in a finally block.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.ExecutionException;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.rest.client.RestClientResponse;

import org.jetbrains.annotations.NotNull;

public interface HttpClientResponseHandlerExecutor {
  void configureStdout(@NotNull HttpResponseOutputAdapter printer);

  @NotNull
  HttpResponseExecutionResult execute(@NotNull HttpClientSession session, @NotNull RestClientResponse response, @NotNull String script)
    throws ExecutionException;

  void close();
}
