// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

import org.jetbrains.annotations.NotNull;

public class RunnerAndConfigurationSettings {
  private final RunConfiguration myConfiguration;

  public RunnerAndConfigurationSettings(@NotNull RunConfiguration configuration) {
    myConfiguration = configuration;
  }

  @NotNull
  public RunConfiguration getConfiguration() {
    return myConfiguration;
  }

  @NotNull
  public String getName() {
    return myConfiguration.getName();
  }
}
