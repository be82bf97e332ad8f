/*
 * Converts the script's result object into Java values: a variable map, the captured standard
 * output and a list of test results. The readers cast the Rhino values to Java collections,
 * relying on NativeObject and NativeArray implementing Map and List.
 */
package com.intellij.ws.http.request.run.rhino;

import com.intellij.ws.http.request.run.HttpResponseExecutionResult.TestResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;

/**
 * Reads the object that the template's jsHandler returns: { variables: {...}, stdout: "...", tests: [{name, passed, message}] }.
 */
final class HttpClientRhinoReader {
  private HttpClientRhinoReader() {
  }

  @NotNull
  static Map<String, String> readVariables(@NotNull NativeObject result, @NotNull Scriptable scope) {
    // Insertion order is kept, so variables come out in the order the script's object lists them.
    Map<String, String> vars = new LinkedHashMap<>();
    for (Map.Entry<?, ?> entry : ((Map<?, ?>)result.get("variables")).entrySet()) {
      // Keys and values that are not strings are stored as their String.valueOf text.
      vars.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
    return vars;
  }

  @NotNull
  static String readStdout(@NotNull NativeObject result, @NotNull Scriptable scope) {
    return String.valueOf(result.get("stdout"));
  }

  @NotNull
  static List<TestResult> readTests(@NotNull NativeObject result, @NotNull Context cx, @NotNull Scriptable scope) {
    List<TestResult> tests = new ArrayList<>();
    for (Object item : (List<?>)result.get("tests")) {
      Map<?, ?> test = (Map<?, ?>)item;
      Object message = test.get("message");
      // Only a Boolean true marks a test as passed, so a missing flag or a string such as "true"
      // counts as failed; a missing message stays null.
      tests.add(new TestResult(String.valueOf(test.get("name")), Boolean.TRUE.equals(test.get("passed")), message != null ? String.valueOf(message) : null));
    }
    return tests;
  }
}
