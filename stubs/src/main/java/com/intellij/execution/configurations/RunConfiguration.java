// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RunConfiguration extends Cloneable {
  String getName();

  void setName(String name);

  ConfigurationFactory getFactory();

  @NotNull
  SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

  @Nullable
  RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment) throws ExecutionException;

  default void checkConfiguration() throws RuntimeConfigurationException {
  }

  void writeExternal(@NotNull Element element);

  RunConfiguration clone();
}
