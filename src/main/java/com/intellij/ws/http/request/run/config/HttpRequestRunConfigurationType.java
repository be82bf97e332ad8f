/*
 * Registers the HTTP request run configuration type with a single factory, whose template
 * configuration starts with an empty name.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class HttpRequestRunConfigurationType implements ConfigurationType {
  /**
   * The same factory instance is returned on every call to getConfigurationFactories.
   */
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    @NotNull
    @Override
    public RunConfiguration createTemplateConfiguration(@NotNull Project project) {
      return new HttpRequestRunConfiguration(project, this, "");
    }
  };

  @NotNull
  public static HttpRequestRunConfigurationType getInstance() {
    // Returns the instance the platform registered rather than creating a new one.
    return ConfigurationTypeUtil.findConfigurationType(HttpRequestRunConfigurationType.class);
  }

  @NotNull
  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{myFactory};
  }
}
