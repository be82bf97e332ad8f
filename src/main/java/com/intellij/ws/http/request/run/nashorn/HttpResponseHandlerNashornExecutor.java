/*
 * Runs a response-handler script through the IDE script engine registered for the "js" extension.
 * execute binds the session as HTTP_CLIENT_SESSION, prepends JavaScript that builds the client and
 * response objects from it, and evaluates the prelude together with the user script. It returns
 * the session's recorded tests. Script output goes wherever configureStdout pointed the engine.
 */
package com.intellij.ws.http.request.run.nashorn;

import com.intellij.execution.ExecutionException;
import com.intellij.ide.script.IdeScriptEngine;
import com.intellij.ide.script.IdeScriptEngineManager;
import com.intellij.ide.script.IdeScriptException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.run.HttpClientResponseHandlerExecutor;
import com.intellij.ws.http.request.run.HttpClientSession;
import com.intellij.ws.http.request.run.HttpResponseExecutionResult;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.rest.client.RestClientResponse;

import java.io.IOException;

import org.apache.http.entity.ContentType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpResponseHandlerNashornExecutor implements HttpClientResponseHandlerExecutor {

  @NotNull
  private final IdeScriptEngine myEngine;

  public HttpResponseHandlerNashornExecutor(@NotNull IdeScriptEngine engine) {
    myEngine = engine;
  }

  @Nullable
  public static HttpResponseHandlerNashornExecutor create() {
    // Yields null when no engine is registered for "js", so callers must be ready for a missing
    // executor.
    IdeScriptEngine engine = IdeScriptEngineManager.getInstance().getEngineByFileExtension("js", null);
    return engine != null ? new HttpResponseHandlerNashornExecutor(engine) : null;
  }

  @Override
  public void configureStdout(@NotNull HttpResponseOutputAdapter printer) {
    printer.configureScriptOutput(myEngine);
  }

  @NotNull
  @Override
  public HttpResponseExecutionResult execute(@NotNull HttpClientSession session, @NotNull RestClientResponse response, @NotNull String script)
    throws ExecutionException {
    // Must be bound before eval because the prelude reads HTTP_CLIENT_SESSION; each call replaces
    // the previous session on this shared engine.
    myEngine.setBinding("HTTP_CLIENT_SESSION", session);

    // Compares only the MIME type, ignoring case and charset parameters, so "Application/JSON;
    // charset=UTF-8" still counts as JSON.
    boolean isJson = StringUtil.equalsIgnoreCase(response.getContentType().getMimeType(), ContentType.APPLICATION_JSON.getMimeType());
    String bodyDeclaration = isJson ? "JSON.parse(HTTP_CLIENT_SESSION.content)" : "HTTP_CLIENT_SESSION.content";

    // test passes null when no function is given, assert falls back to "Assert failed", and log
    // uses print, so its text reaches the output set up by configureStdout.
    String declarations = "" +
      "var client = { global: HTTP_CLIENT_SESSION.client.global };" +
      "client.test = function(name, func) { return HTTP_CLIENT_SESSION.client.test(name, func || null);};" +
      "client.assert = function(res, message) { return HTTP_CLIENT_SESSION.client.assertTrue(res, message || \"Assert failed\");};" +
      "client.log = function(text) { print(text); };" +
      "var response = { body: " + bodyDeclaration + ", status: HTTP_CLIENT_SESSION.statusCode, headers: HTTP_CLIENT_SESSION.headers, contentType: HTTP_CLIENT_SESSION.contentType};";

    HttpResponseExecutionResult result;

    try {
      // Invalid JSON in a JSON response makes JSON.parse throw here, and that surfaces as
      // IdeScriptException like any script error.
      myEngine.eval(declarations + script);
      result = new HttpResponseExecutionResult(session.client.tests);
    }
    catch (IdeScriptException e) {
      // Checked first so a cancelled run propagates as cancellation instead of being reported as a
      // script failure.
      ProgressManager.checkCanceled();
      try {
        // A failed write to stderr is ignored so the original script error is still thrown.
        myEngine.getStdErr().write(e.getMessage());
      }
      catch (IOException ignored) {
      }
      throw new ExecutionException(e.getMessage());
    }
    return result;
  }

  @Override
  public void close() {
  }
}
