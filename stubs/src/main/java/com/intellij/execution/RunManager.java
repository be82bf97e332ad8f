// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RunManager {
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new CopyOnWriteArrayList<>();

  public RunManager(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static RunManager getInstance(@NotNull Project project) {
    return project.getService(RunManager.class);
  }

  @NotNull
  public List<RunnerAndConfigurationSettings> getConfigurationSettingsList(@NotNull ConfigurationType type) {
    return mySettings.stream().filter(s -> s.getConfiguration().getFactory().getType() == type).toList();
  }

  @NotNull
  public RunnerAndConfigurationSettings createConfiguration(@NotNull String name, @NotNull ConfigurationFactory factory) {
    return new RunnerAndConfigurationSettings(factory.createConfiguration(name, factory.createTemplateConfiguration(myProject)));
  }

  public void setUniqueNameIfNeeded(@NotNull RunConfiguration configuration) {
    String base = configuration.getName(), name = base;
    for (int i = 1; isTaken(name, configuration); i++) name = base + " (" + i + ")";
    configuration.setName(name);
  }

  private boolean isTaken(String name, RunConfiguration configuration) {
    return mySettings.stream().anyMatch(s -> s.getConfiguration() != configuration && name.equals(s.getConfiguration().getName()));
  }

  public void setTemporaryConfiguration(@NotNull RunnerAndConfigurationSettings settings) {
    if (!mySettings.contains(settings)) mySettings.add(settings);
  }

  public void setSelectedConfiguration(@Nullable RunnerAndConfigurationSettings settings) {
  }
}
