/*
 * Application service that starts a run configuration with the default Run executor.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class HttpRequestRunConfigurationExecutor {
  @NotNull
  public static HttpRequestRunConfigurationExecutor getInstance() {
    return ServiceManager.getService(HttpRequestRunConfigurationExecutor.class);
  }

  public void execute(@NotNull Project project, @NotNull RunnerAndConfigurationSettings settings) {
    // ProgramRunnerUtil picks a runner for the settings and starts it with the default Run
    // executor.
    ProgramRunnerUtil.executeConfiguration(settings, DefaultRunExecutor.getRunExecutorInstance());
  }
}
