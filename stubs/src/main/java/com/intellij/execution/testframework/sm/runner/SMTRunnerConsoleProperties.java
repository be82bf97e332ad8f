// Stands in for the IDE host's API.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public class SMTRunnerConsoleProperties {
  /**
   * Keeps none of its arguments, which the IDE class stores for the test console.
   */
  public SMTRunnerConsoleProperties(Project project, RunConfiguration config, String testFrameworkName,
                                    Executor executor) {
  }
}
