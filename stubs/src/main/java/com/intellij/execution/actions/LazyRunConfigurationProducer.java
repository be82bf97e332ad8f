// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.RunConfiguration;

public abstract class LazyRunConfigurationProducer<T extends RunConfiguration> extends RunConfigurationProducer<T> {
}
