// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;

public class DefaultExecutionResult implements ExecutionResult {
  private final ProcessHandler myProcessHandler;

  /**
   * Drops the console, which the IDE class keeps and returns.
   */
  public DefaultExecutionResult(ConsoleView console, ProcessHandler processHandler) {
    myProcessHandler = processHandler;
  }

  @Override
  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }
}
