// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

public interface ConfigurationType {
  ConfigurationFactory[] getConfigurationFactories();
}
