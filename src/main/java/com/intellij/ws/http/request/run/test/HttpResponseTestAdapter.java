/*
 * Reports each request as a test suite in the test-runner service-message format. Each script test
 * inside it is reported as a test that starts, optionally fails with its message, and finishes.
 */
package com.intellij.ws.http.request.run.test;

import com.intellij.execution.testframework.sm.ServiceMessageBuilder;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ws.http.request.run.HttpResponseExecutionResult.TestResult;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.http.request.run.console.HttpResponsePrinter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HttpResponseTestAdapter extends HttpResponseOutputAdapter {
  public HttpResponseTestAdapter(@NotNull HttpResponsePrinter printer) {
    super(printer);
  }

  @Override
  public void printStart(@NotNull String testName) {
    printMessage(ServiceMessageBuilder.testSuiteStarted(testName));
  }

  @Override
  public void printEnd(@NotNull String testName, long timeMs) {
    // The finishing message carries only the suite name.
    printMessage(ServiceMessageBuilder.testSuiteFinished(testName));
  }

  public void printTests(@NotNull List<TestResult> tests) {
    for (TestResult test : tests) {
      printMessage(ServiceMessageBuilder.testStarted(test.name));
      // Passed tests get only start and finish messages; a failed test gets a failure message in
      // between.
      if (!test.passed) printMessage(ServiceMessageBuilder.testFailed(test.name).addAttribute("message", String.valueOf(test.message)));
      printMessage(ServiceMessageBuilder.testFinished(test.name));
    }
  }

  private void printMessage(ServiceMessageBuilder message) {
    // Each message is printed on its own line as system output.
    print(message + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
  }
}
