// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public abstract class ConfigurationFactory {
  private final ConfigurationType myType;

  protected ConfigurationFactory(@NotNull ConfigurationType type) {
    myType = type;
  }

  @NotNull
  public ConfigurationType getType() {
    return myType;
  }

  @NotNull
  public abstract RunConfiguration createTemplateConfiguration(@NotNull Project project);

  @NotNull
  public RunConfiguration createConfiguration(String name, @NotNull RunConfiguration template) {
    RunConfiguration configuration = template.clone();
    configuration.setName(name);
    return configuration;
  }
}
