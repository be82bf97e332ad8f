// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;

public final class ProgramRunnerUtil {
  private static final ProgramRunner RUNNER = new ProgramRunner() {
  };

  private ProgramRunnerUtil() {
  }

  /**
   * Runs the state directly and prints errors, unlike the IDE's runner machinery.
   */
  public static void executeConfiguration(RunnerAndConfigurationSettings settings, Executor executor) {
    try {
      RunProfileState state = settings.getConfiguration().getState(executor, new ExecutionEnvironment());
      ExecutionResult result = state != null ? state.execute(executor, RUNNER) : null;
      if (result != null) result.getProcessHandler().startNotify();
    }
    catch (ExecutionException e) {
      System.out.println("Error running '" + settings.getName() + "': " + e.getMessage());
    }
  }
}
