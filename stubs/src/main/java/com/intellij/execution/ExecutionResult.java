// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;

public interface ExecutionResult {
  ProcessHandler getProcessHandler();
}
