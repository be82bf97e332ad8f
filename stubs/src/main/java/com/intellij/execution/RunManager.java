// Stands in for the IDE host's API.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RunManager {
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new CopyOnWriteArrayList<>();

  public RunManager(Project project) {
    myProject = project;
  }

  public static RunManager getInstance(Project project) {
    return project.getService(RunManager.class);
  }

  public List<RunnerAndConfigurationSettings> getConfigurationSettingsList(ConfigurationType type) {
    return mySettings.stream().filter(s -> s.getConfiguration().getFactory().getType() == type).toList();
  }

  public RunnerAndConfigurationSettings createConfiguration(String name, ConfigurationFactory factory) {
    return new RunnerAndConfigurationSettings(factory.createConfiguration(name, factory.createTemplateConfiguration(myProject)));
  }

  public void setUniqueNameIfNeeded(RunConfiguration configuration) {
    String base = configuration.getName(), name = base;
    for (int i = 1; isTaken(name, configuration); i++) name = base + " (" + i + ")";
    configuration.setName(name);
  }

  private boolean isTaken(String name, RunConfiguration configuration) {
    return mySettings.stream().anyMatch(s -> s.getConfiguration() != configuration && name.equals(s.getConfiguration().getName()));
  }

  public void setTemporaryConfiguration(RunnerAndConfigurationSettings settings) {
    if (!mySettings.contains(settings)) mySettings.add(settings);
  }

  /**
   * Does nothing here; the IDE makes the settings the selected configuration.
   */
  public void setSelectedConfiguration(RunnerAndConfigurationSettings settings) {
  }
}
