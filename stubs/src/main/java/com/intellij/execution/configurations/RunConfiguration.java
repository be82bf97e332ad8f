// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;

import org.jdom.Element;

public interface RunConfiguration extends Cloneable {
  String getName();

  void setName(String name);

  ConfigurationFactory getFactory();

  SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

  RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException;

  default void checkConfiguration() throws RuntimeConfigurationException {
  }

  void writeExternal(Element element);

  RunConfiguration clone();
}
