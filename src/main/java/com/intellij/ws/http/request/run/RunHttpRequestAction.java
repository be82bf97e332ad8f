/*
 * Runs an HTTP request from the editor through a run configuration, with each nested action
 * choosing which environment the request uses. actionPerformed stores the chosen environment as
 * the project default. It then reuses a configuration the producer finds, or creates a temporary
 * one from the event's context, and selects it and hands it to the executor. The three subclasses
 * differ only in what getSelectedEnvironment returns and in when update shows them: a fixed
 * environment, the project's current default, or none.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.actions.HttpRequestBaseAction;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.run.config.HttpRequestExecutionConfig;
import com.intellij.ws.http.request.run.config.HttpRequestRunConfiguration;
import com.intellij.ws.http.request.run.config.HttpRequestRuntimeConfigurationProducer;
import com.intellij.ws.http.request.run.config.HttpSingleRequestExecutionConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RunHttpRequestAction extends HttpRequestBaseAction {
  /**
   * Not final because setExecutor can replace the shared instance taken in the constructor.
   */
  private HttpRequestRunConfigurationExecutor myExecutor;
  protected final HttpRequestExecutionConfig myConfig;

  public RunHttpRequestAction(@NotNull HttpRequestExecutionConfig config, @Nullable String initialEnv) {
    myConfig = config;
    myExecutor = HttpRequestRunConfigurationExecutor.getInstance();
    // Text is fixed here from initialEnv; subclasses later reuse it in update or replace it.
    getTemplatePresentation().setText(myConfig.getActionText(initialEnv));
  }

  protected void setExecutor(@NotNull HttpRequestRunConfigurationExecutor executor) {
    myExecutor = executor;
  }
  
  public void actionPerformed(@NotNull AnActionEvent event) {
    Project project = event.getProject();
    if (project == null) return;

    String environment = getSelectedEnvironment(project);
    // The default is changed before the checks below, so it stays changed even when the action
    // later returns without running anything.
    HttpRequestEnvironment.setDefaultEnvName(project, environment);

    HttpRequestRuntimeConfigurationProducer producer = RunConfigurationProducer.getInstance(HttpRequestRuntimeConfigurationProducer.class);

    ConfigurationContext context = ConfigurationContext.getFromContext(event.getDataContext());

    // With no location in the data context, no configuration can be matched or created.
    if (context.getLocation() == null) return;

    // Reuse an existing configuration, otherwise create a temporary one
    boolean wasCreated = false;
    RunnerAndConfigurationSettings runner = producer.findExistingConfigurationWithDefaultEnv(context);
    if (runner == null) {
      ConfigurationFromContext fromContext = producer.createConfigurationFromContext(context);
      // The producer may decline the context, in which case nothing runs.
      if (fromContext == null) return;
      wasCreated = true;
      runner = fromContext.getConfigurationSettings();
    }
    RunManager runManager = RunManager.getInstance(project);
    // Only a freshly created configuration is adjusted, renamed and marked temporary; a reused one
    // runs with its saved settings.
    if (wasCreated) {
      RunConfiguration configuration = runner.getConfiguration();
      HttpRequestRunConfiguration.Settings settings = ((HttpRequestRunConfiguration)configuration).getSettings();
      // Settings already in default-environment mode are left alone; otherwise the selected
      // environment is written into them.
      if (!settings.isDefaultEnvironment()) {
        updateEnvironment(settings, environment);
      }
      // The unique name must be settled before the configuration is registered as temporary.
      runManager.setUniqueNameIfNeeded(configuration);
      runManager.setTemporaryConfiguration(runner);
    }
    runManager.setSelectedConfiguration(runner);
    myExecutor.execute(project, runner);
  }

  private static void updateEnvironment(@NotNull HttpRequestRunConfiguration.Settings settings, @Nullable String environment) {
    // Null and empty are treated alike: both make the configuration run with no environment.
    if (StringUtil.isNotEmpty(environment)) {
      settings.setEnvironment(environment);
    } else {
      settings.setNoEnvironment();
    }
  }

  @Nullable
  public abstract String getSelectedEnvironment(@NotNull Project project);

  public static class RunRequestWithEnvAction extends RunHttpRequestAction {
    private final static String ID = "HTTPClient.RunWithSelectedEnv";

    /**
     * May be null, in which case update never hides the action and running it uses no environment.
     */
    private final String myEnvironment;
    
    public RunRequestWithEnvAction(@NotNull HttpRequestExecutionConfig config, @Nullable String environment) {
      super(config, environment);
      myEnvironment = environment;
    }

    public String getId() {
      return ID;
    }
    
    @Override
    public void update(@NotNull AnActionEvent e) {
      super.update(e);
      Project project = e.getProject();
      // Hidden when this environment is already the default one
      boolean isDefaultEnv = project != null && 
                             StringUtil.isNotEmpty(myEnvironment) &&
                             StringUtil.equals(myEnvironment, HttpRequestEnvironment.getDefaultEnvName(project));
      e.getPresentation().setEnabledAndVisible(!isDefaultEnv);
      if (!isDefaultEnv) {
        // False turns off mnemonic parsing, so an underscore in an environment name is shown as
        // typed.
        e.getPresentation().setText(getTemplatePresentation().getText(), false);
      }
    }

    @Override
    public String getSelectedEnvironment(@NotNull Project project) {
      return myEnvironment;
    }
  }

  public static class RunRequestWithDefaultEnvAction extends RunHttpRequestAction {
    private final static String ID = "HTTPClient.RunWithDefaultEnv";
    
    public RunRequestWithDefaultEnvAction(@NotNull HttpRequest request) {
      // Wraps a single request in its own execution config.
      this(new HttpSingleRequestExecutionConfig(request));
    }
    
    public RunRequestWithDefaultEnvAction(@NotNull HttpRequestExecutionConfig config) {
      super(config, null);
    }

    public String getId() {
      return ID;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      super.update(e);

      Project project = e.getProject();
      // Without a project there is no default, so the action falls to the hidden branch.
      String defaultEnv = project != null ? HttpRequestEnvironment.getDefaultEnvName(project) : null;
      if (StringUtil.isNotEmpty(defaultEnv)) {
        // Text is rebuilt on every update because the default can change after construction, which
        // passed null.
        e.getPresentation().setText(myConfig.getActionText(defaultEnv), false);
        e.getPresentation().setEnabledAndVisible(true);
      } else {
        e.getPresentation().setEnabledAndVisible(false);
      }
    }

    @Override
    public String getSelectedEnvironment(@NotNull Project project) {
      // Reads the current default, so actionPerformed writes the same value back as the default.
      return HttpRequestEnvironment.getDefaultEnvName(project);
    }
  }

  public static class RunRequestWithoutEnvAction extends RunHttpRequestAction {
    private final static String ID = "HTTPClient.RunWithoutEnv";
    
    public RunRequestWithoutEnvAction(@NotNull HttpRequestExecutionConfig config) {
      super(config, null);
    }

    public String getId() {
      return ID;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      super.update(e);

      // Always enabled, unlike the other two actions, since running with no environment needs no
      // precondition.
      e.getPresentation().setEnabledAndVisible(true);
      e.getPresentation().setText(getTemplatePresentation().getText(), false);
    }

    @Override
    public String getSelectedEnvironment(@NotNull Project project) {
      // Null leads actionPerformed to store null as the default and, for created configurations,
      // makes updateEnvironment call setNoEnvironment.
      return null;
    }
  }
}
