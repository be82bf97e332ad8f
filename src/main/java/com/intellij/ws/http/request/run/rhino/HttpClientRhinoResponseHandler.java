/*
 * Runs a response-handler script with Rhino. It loads a JavaScript template resource and inserts
 * the user script at its placeholder. It compiles the result, runs it in a fresh standard scope,
 * and calls the global jsHandler function with the response data and the project's global
 * variables. The returned object is read back into replacement global variables, printed stdout
 * and test results. Output reaches the printer given to configureStdout, or is dropped if none was
 * given.
 */
package com.intellij.ws.http.request.run.rhino;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.run.HttpClientResponseHandlerExecutor;
import com.intellij.ws.http.request.run.HttpClientSession;
import com.intellij.ws.http.request.run.HttpRequestGlobalContext;
import com.intellij.ws.http.request.run.HttpResponseExecutionResult;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.rest.client.RestClientResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.ContentType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class HttpClientRhinoResponseHandler implements HttpClientResponseHandlerExecutor {

  private static final Logger LOG = Logger.getInstance("#com.intellij.ws.http.request.run.rhino.HttpClientRhinoResponseHandler");

  /**
   * The template must define this at top level; execute fails when the name is missing or is not a
   * function.
   */
  private static final String FUNCTION_NAME = "jsHandler";
  private final Project myProject;

  /**
   * Stays null until configureStdout is called, and then printStdout and printStderr print
   * nothing.
   */
  @Nullable
  private HttpResponseOutputAdapter myPrinter;

  public HttpClientRhinoResponseHandler(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static HttpClientRhinoResponseHandler create(@NotNull Project project) {
    return new HttpClientRhinoResponseHandler(project);
  }

  @Override
  public void configureStdout(@NotNull HttpResponseOutputAdapter printer) {
    myPrinter = printer;
  }

  @NotNull
  @Override
  public HttpResponseExecutionResult execute(@NotNull HttpClientSession session, @NotNull RestClientResponse response, @NotNull String script) throws ExecutionException {
    // String.replace substitutes every occurrence literally, so the user script text is inserted
    // raw into the template.
    String scriptToInvoke = readJsHandlerTemplate().replace("<CUSTOM_SCRIPT_PLACEHOLDER>", script);

    if (LOG.isTraceEnabled()) {
      LOG.trace(scriptToInvoke);
    }
    Script compiledScript;
    try {
      // Compiled before entering the execution context, so a syntax error is reported and thrown
      // before any global variable changes.
      compiledScript = compileScript(scriptToInvoke);
    } catch (RhinoException ex) {
      printStderr(ex.getMessage());
      throw new ExecutionException(ex.getMessage());
    }

    // Starts after compilation, so the logged time covers execution only.
    final long start = System.currentTimeMillis();

    Context cx = Context.enter();
    try {
      final Scriptable globalScope = cx.initStandardObjects();
      // Running the compiled script is what defines jsHandler in globalScope, so it must come
      // before the lookup.
      compiledScript.exec(cx, globalScope);
      Object maybeFunction = globalScope.get(FUNCTION_NAME, globalScope);

      // A missing name yields Scriptable.NOT_FOUND, which is not a Function, so a missing function
      // and a non-function both end here.
      if (!(maybeFunction instanceof Function)) {
        printStderr("Failed during executing response handler");
        throw new ExecutionException("Failed during executing response handler");
      }

      final HttpRequestGlobalContext.HttpClientVariables global = HttpRequestGlobalContext.getInstance(myProject)
        .getGlobal();

      boolean isJson = StringUtil.equalsIgnoreCase(response.getContentType().getMimeType(), ContentType.APPLICATION_JSON.getMimeType());

      // Order must match the parameters of jsHandler in the template.
      Object[] args = new Object[] {
        isJson,
        toVariablesArray(global, globalScope),
        session.content,
        session.statusCode,
        session.contentType.mimeType,
        session.contentType.charset,
        toHeaderNames(session.headers)
      };

      Object result = ((Function)maybeFunction).call(cx, globalScope, globalScope, args);

      // Also rejects null or undefined returns.
      if (!(result instanceof NativeObject)) {
        printStderr("Failed during executing response handler");
        throw new ExecutionException("Failed during executing response handler");
      }

      // Cleared only after the result is validated, so a handler that throws or returns a
      // non-object leaves the old variables intact. Past this point they become exactly what the
      // handler returned, and a variable the script drops disappears.
      global.clearAll();

      NativeObject jsResult = (NativeObject)result;

      Map<String, String> freshGlobalVariables = HttpClientRhinoReader.readVariables(jsResult, globalScope);
      for (Map.Entry<String, String> entry : freshGlobalVariables.entrySet()) {
        global.set(entry.getKey(), entry.getValue());
      }

      printStdout(HttpClientRhinoReader.readStdout(jsResult, globalScope));
      return new HttpResponseExecutionResult(HttpClientRhinoReader.readTests(jsResult, cx, globalScope));
    } catch (RhinoException ex) {
      printStderr(ex.getMessage());
      throw new ExecutionException(ex.getMessage());
    }
    finally {
      // Runs on every path, so the context is left and the elapsed time logged for failed runs as well.
      Context.exit();
      LOG.debug("Finished Rhino execution in " + (System.currentTimeMillis() - start) + "ms");
    }
  }

  @Override
  public void close() {
    // execute leaves the context that it entered
  }

  @NotNull
  private static NativeArray toVariablesArray(@NotNull HttpRequestGlobalContext.HttpClientVariables global,
                                              @NotNull Scriptable scope) {
    // Each element is a Java Map.Entry rather than a JavaScript object; for {host=a} the array
    // holds one entry.
    Object[] vars = global.getAllVars().entrySet().toArray();

    NativeArray array = new NativeArray(vars);
    // A directly constructed NativeArray has no prototype, so without this the script could not
    // call Array methods such as forEach on it.
    array.setPrototype(ScriptableObject.getClassPrototype(scope, "Array"));

    return array;
  }

  @NotNull
  protected String readJsHandlerTemplate() throws ExecutionException {
    String responseHandlerTemplateScript;
    String fileName = "js-rhino-response-handler.js";
    try (InputStream in = this.getClass().getResourceAsStream(fileName)) {
        if (in == null) {
          throw new ExecutionException("File '" + fileName + "' is not found");
        }
        StringBuilder out = new StringBuilder();
        try {
          InputStreamReader inputStreamReader = new InputStreamReader(in, StandardCharsets.UTF_8);
          try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with "\n", so CRLF endings are normalized and a trailing
                // newline is always added.
                out.append(line).append("\n");
            }
            responseHandlerTemplateScript = out.toString();
          }
        }
        catch (IOException e) {
          throw new ExecutionException("Failed reading " + fileName);
        }
    } catch (IOException e) {
      throw new ExecutionException("File '" + fileName + "' is not found");
    }
    return responseHandlerTemplateScript;
  }

  @NotNull
  private static HttpResponseHeader[] toHeaderNames(@NotNull HttpClientSession.HttpResponseHeaders headers) {
    // One entry per header in original order; repeated header names stay separate entries.
    HttpResponseHeader[] httpResponseHeaders = new HttpResponseHeader[headers.headers.length];
    for (int i = 0; i < headers.headers.length; i++) {
      Header header = headers.headers[i];
      httpResponseHeaders[i] = new HttpResponseHeader(header.getName(), header.getValue());
    }
    return httpResponseHeaders;
  }

  @NotNull
  private static Script compileScript(@NotNull String str) {
    long start = System.currentTimeMillis();
    // Uses its own enter and exit pair, so compilation does not depend on the caller's context.
    Context cx = Context.enter();
    try {
      cx.setOptimizationLevel(9);
      // Line numbers count from the template's first line, so an error in the user script reports
      // its line offset by the template lines before the placeholder.
      return cx.compileString(str, "<jsHandler script>", 1, null);
    } finally {
      Context.exit();
      LOG.debug("Compiled Rhino script in " + (System.currentTimeMillis() - start) + "ms");
    }
  }

  private void printStdout(@NotNull String text) {
    if (myPrinter != null) {
      myPrinter.print(text, ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  private void printStderr(@NotNull String text) {
    if (myPrinter != null) {
      myPrinter.print(text, ConsoleViewContentType.ERROR_OUTPUT);
    }
  }

}
