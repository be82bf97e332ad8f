// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.RunnerAndConfigurationSettings;

public class ConfigurationFromContext {
  private final RunnerAndConfigurationSettings mySettings;

  public ConfigurationFromContext(RunnerAndConfigurationSettings settings) {
    mySettings = settings;
  }

  public RunnerAndConfigurationSettings getConfigurationSettings() {
    return mySettings;
  }
}
