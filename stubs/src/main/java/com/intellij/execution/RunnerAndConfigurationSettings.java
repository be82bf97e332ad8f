// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

public class RunnerAndConfigurationSettings {
  private final RunConfiguration myConfiguration;

  public RunnerAndConfigurationSettings(RunConfiguration configuration) {
    myConfiguration = configuration;
  }

  public RunConfiguration getConfiguration() {
    return myConfiguration;
  }

  public String getName() {
    return myConfiguration.getName();
  }
}
