// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigurationTypeUtil {
  private static final Map<Class<?>, ConfigurationType> ourTypes = new ConcurrentHashMap<>();

  private ConfigurationTypeUtil() {
  }

  public static <T extends ConfigurationType> T findConfigurationType(Class<T> configurationTypeClass) {
    return configurationTypeClass.cast(ourTypes.computeIfAbsent(configurationTypeClass, c -> (ConfigurationType)Project.create(c, null)));
  }
}
