// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.idea.PluginLoader;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

import java.util.List;

public abstract class RunConfigurationProducer<T extends RunConfiguration> {
  public static <P extends RunConfigurationProducer<?>> P getInstance(Class<? extends P> producerClass) {
    for (Object producer : PluginLoader.getExtensions("runConfigurationProducer", null)) {
      if (producerClass.isInstance(producer)) return producerClass.cast(producer);
    }
    throw new IllegalStateException("no producer " + producerClass.getName());
  }

  public abstract ConfigurationFactory getConfigurationFactory();

  protected abstract boolean setupConfigurationFromContext(T configuration, ConfigurationContext context,
                                                           Ref<PsiElement> sourceElement);

  public abstract boolean isConfigurationFromContext(T configuration, ConfigurationContext context);

  @SuppressWarnings("unchecked")
  public ConfigurationFromContext createConfigurationFromContext(ConfigurationContext context) {
    RunnerAndConfigurationSettings settings = RunManager.getInstance(context.getProject()).createConfiguration("", getConfigurationFactory());
    Location<PsiElement> location = context.getLocation();
    Ref<PsiElement> sourceElement = new Ref<>(location != null ? location.getPsiElement() : null);
    return setupConfigurationFromContext((T)settings.getConfiguration(), context, sourceElement) ? new ConfigurationFromContext(settings) : null;
  }

  protected List<RunnerAndConfigurationSettings> getConfigurationSettingsList(RunManager runManager) {
    return runManager.getConfigurationSettingsList(getConfigurationFactory().getType());
  }
}
