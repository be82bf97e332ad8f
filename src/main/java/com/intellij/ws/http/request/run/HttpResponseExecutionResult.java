/*
 * Holds a list of test outcomes, such as those read from a response script's result, with one
 * TestResult per test giving its name, pass flag and optional message.
 */
package com.intellij.ws.http.request.run;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpResponseExecutionResult {
  private final List<TestResult> myTests;

  public HttpResponseExecutionResult(@NotNull List<TestResult> tests) {
    myTests = tests;
  }

  @NotNull
  public List<TestResult> getTests() {
    return myTests;
  }

  public static class TestResult {
    public final String name;
    public final boolean passed;
    /**
     * May be null; the test adapter reads it only for a failed test.
     */
    public final String message;

    public TestResult(@NotNull String name, boolean passed, @Nullable String message) {
      this.name = name;
      this.passed = passed;
      this.message = message;
    }
  }
}
