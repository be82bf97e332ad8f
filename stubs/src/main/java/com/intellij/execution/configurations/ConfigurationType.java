// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationType {
  ConfigurationFactory @NotNull [] getConfigurationFactories();
}
