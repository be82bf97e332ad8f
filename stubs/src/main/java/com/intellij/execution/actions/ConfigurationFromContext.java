// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.RunnerAndConfigurationSettings;

import org.jetbrains.annotations.NotNull;

public class ConfigurationFromContext {
  private final RunnerAndConfigurationSettings mySettings;

  public ConfigurationFromContext(@NotNull RunnerAndConfigurationSettings settings) {
    mySettings = settings;
  }

  @NotNull
  public RunnerAndConfigurationSettings getConfigurationSettings() {
    return mySettings;
  }
}
