/*
 * Runs a response-handler script against a received response. execute picks a script engine,
 * builds a session from the response and the project-wide global variables, routes script output
 * to the given adapter, runs the script and, for a test adapter, prints the collected test
 * results. The engine is closed whether or not execution throws.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.http.request.run.nashorn.HttpResponseHandlerNashornExecutor;
import com.intellij.ws.http.request.run.rhino.HttpClientRhinoResponseHandler;
import com.intellij.ws.http.request.run.test.HttpResponseTestAdapter;
import com.intellij.ws.rest.client.RestClientResponse;

import org.jetbrains.annotations.NotNull;

public class HttpClientResponseHandler {
  private final String myScript;

  public HttpClientResponseHandler(@NotNull String script) {
    myScript = script;
  }

  @NotNull
  public HttpResponseExecutionResult execute(@NotNull Project project, @NotNull RestClientResponse response,
                                             @NotNull HttpResponseOutputAdapter output) throws ExecutionException {
    // Nashorn is used only when the registry flag is on and its factory returns non-null;
    // otherwise Rhino is created for the project.
    HttpClientResponseHandlerExecutor executor = Registry.is("http.client.nashorn.executor") ? HttpResponseHandlerNashornExecutor.create() : null;
    if (executor == null) executor = HttpClientRhinoResponseHandler.create(project);
    HttpClientSession session = new HttpClientSession(response, HttpRequestGlobalContext.getInstance(project).getGlobal());
    executor.configureStdout(output);
    try {
      HttpResponseExecutionResult result = executor.execute(session, response, myScript);
      // Only a test adapter prints results; any other output just gets the result back.
      if (output instanceof HttpResponseTestAdapter) ((HttpResponseTestAdapter)output).printTests(result.getTests());
      return result;
    }
    finally {
      executor.close();
    }
  }
}
