// Stands in for the IDE host's API.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class SMTRunnerConsoleProperties {
  public SMTRunnerConsoleProperties(@NotNull Project project, @NotNull RunConfiguration config, @NotNull String testFrameworkName,
                                    @NotNull Executor executor) {
  }
}
