/*
 * A run configuration that executes one request from an HTTP request file. It is identified by a
 * file path, the request's 1-based position among the file's request blocks, and an environment
 * name. Both getState and checkConfiguration resolve the file to PSI and pick the request block by
 * index, then resolve the environment against that file. Problems are raised as
 * RuntimeConfigurationException, which getState rewraps as ExecutionException. Settings are
 * persisted through XmlSerializer: the path is written in system-independent form and turned back
 * into system-dependent form on read, and clone reuses that round trip.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.configurationStore.XmlSerializer;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LocatableConfigurationBase;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.PathUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.http.request.run.HttpRequestValidationException;
import com.intellij.ws.http.request.run.RunHttpRequestProfileState;
import com.intellij.ws.rest.client.RestClientBundle;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents an http request run configuration
 */
public class HttpRequestRunConfiguration extends LocatableConfigurationBase {
  private static final Logger LOG = Logger.getInstance(HttpRequestRunConfiguration.class);
  private static final String TEST_FRAMEWORK_NAME = "HTTP Client";

  /**
   * readExternal replaces this object with a new instance, so a Settings reference taken from
   * getSettings before a read no longer reflects the stored state.
   */
  private Settings mySettings = createSettings();

  public HttpRequestRunConfiguration(@NotNull final Project project,
                                     final ConfigurationFactory factory,
                                     String name) {
    super(project, factory, name);
  }

  @NotNull
  public Settings createSettings() {
    return new Settings();
  }

  public Settings getSettings() {
    return mySettings;
  }

  public void setSettings(final Settings settings) {
    this.mySettings = settings;
  }

  @Nullable
  @Override
  public String suggestedName() {
    final String path = mySettings.getFilePath();
    if (StringUtil.isNotEmpty(path)) {
      final String fileNameWithoutExtension = FileUtilRt.getNameWithoutExtension(PathUtil.getFileName(path));
      // For path "/work/api/users.http" and index 3 this yields "users#3"; with no path there is
      // no suggestion.
      return fileNameWithoutExtension + "#" + mySettings.getIndex();
    }
    return null;
  }

  @NotNull
  @Override
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new HttpRequestRunConfigurationEditor(getProject());
  }

  @Override
  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
    Project project = getProject();

    try {
      // The request must be resolved first because the environment lookup needs the PsiFile that
      // contains it as context.
      final HttpRequestExecutionConfig config = createConfig(project);

      final HttpRequestEnvironment environment = getEnvironment(project, config.getContext());

      final HttpRequestVariableSubstitutor variableSubstitutor = HttpRequestVariableSubstitutor.create(project, environment);

      SMTRunnerConsoleProperties smtRunnerConsoleProperties = new SMTRunnerConsoleProperties(project, this, TEST_FRAMEWORK_NAME, executor);
      // The logged name has variables already substituted using the chosen environment.
      LOG.info("Executing " + config.getName(variableSubstitutor));
      return new RunHttpRequestProfileState(getProject(), config, smtRunnerConsoleProperties, variableSubstitutor);
    }
    catch (RuntimeConfigurationException e) {
      // Configuration errors reach the executor as an ExecutionException carrying the same
      // message.
      throw new ExecutionException(e.getMessage());
    }

  }

  @NotNull
  private HttpRequestExecutionConfig createConfig(@NotNull Project project) throws RuntimeConfigurationException {
    Settings settings = getSettings();

    if (StringUtil.isEmpty(settings.getFilePath())) {
      throw new RuntimeConfigurationException(RestClientBundle.message("http.request.run.configuration.file.is.not.configured"));
    }

    PsiFile file = findFileByPath(project, settings.getFilePath());

    if (file == null) {
      throw new RuntimeConfigurationException(RestClientBundle.message("http.request.run.configuration.file.doesn.exists"));
    }

    HttpRequestBlock[] requestBlocks = HttpRequestPsiUtils.getRequestBlocks(file);
    int testFileIndex = settings.getIndex();
    int requestCount = requestBlocks.length;
    // The index is 1-based: with 3 blocks, index 3 selects requestBlocks[2], while 0 or 4 falls
    // through to the error below. An empty file has a count of 0, so every index fails and the
    // plural message is used.
    if (testFileIndex > 0 && testFileIndex <= requestCount) {
      HttpRequest request = requestBlocks[testFileIndex - 1].getRequest();
      return new HttpSingleRequestExecutionConfig(request);
    }

    String message;
    // The singular message is chosen only when the file holds exactly one request.
    if (requestCount == 1) {
      message = RestClientBundle.message("http.request.run.configuration.request.doesn.exists", testFileIndex);
    }
    else {
      message = RestClientBundle.message("http.request.run.configuration.request.doesn.exists.many", testFileIndex, requestCount);
    }

    throw new RuntimeConfigurationException(message);
  }

  @NotNull
  private HttpRequestEnvironment getEnvironment(@NotNull Project project,
                                                @NotNull PsiFile context) throws RuntimeConfigurationException {
    String name = mySettings.getEnvironment();
    try {
      // A null or empty name and the no-environment marker both give an empty environment without
      // any lookup.
      if (StringUtil.isEmpty(name) || StringUtil.equals(name, Settings.NO_ENVIRONMENT)) {
        return HttpRequestEnvironment.empty();
      }

      if (StringUtil.equals(name, Settings.DEFAULT_ENVIRONMENT)) {
        HttpRequestEnvironment environment;
        // The default environment is used only when it is valid. If it is invalid, or getDefault
        // returns null, the run falls back to an empty environment instead of failing.
        if (HttpRequestEnvironment.isDefaultEnvironmentValid(project, context)) {
          environment = HttpRequestEnvironment.getDefault(project, context);
        }
        else {
          environment = null;
        }
        return environment != null ? environment : HttpRequestEnvironment.empty();
      }

      // Any other value is treated as the name of an environment; a validation failure during
      // lookup is converted below.
      return HttpRequestEnvironment.create(project, name, context);
    }
    catch (HttpRequestValidationException e) {
      throw new RuntimeConfigurationException(e.getMessage());
    }
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    Project project = getProject();

    // The same resolution as getState is run here and its results are discarded; only the
    // exceptions matter, as they report the problem.
    HttpRequestExecutionConfig config = createConfig(project);

    getEnvironment(project, config.getContext());
  }

  @Nullable
  public static PsiFile findFileByPath(@NotNull Project project, @Nullable String path) {
    if (StringUtil.isEmpty(path)) {
      return null;
    }

    if (StringUtil.isEmpty(VirtualFileManager.extractProtocol(path))) {
      path = VfsUtilCore.pathToUrl(path);
    }

    VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(path);
    return file != null ? PsiManager.getInstance(project).findFile(file) : null;
  }

  @Override
  public void readExternal(@NotNull final Element element) {
    super.readExternal(element);

    // A fresh instance makes any attribute missing from the XML take its default (default
    // environment, index 1, null path) instead of keeping earlier values.
    mySettings = createSettings();
    XmlSerializer.deserializeInto(element, mySettings);
    String file = mySettings.getFilePath();
    if (StringUtil.isNotEmpty(file)) {
      file = FileUtil.toSystemDependentName(file);
      mySettings.setFilePath(file);
    }
  }

  @Override
  public void writeExternal(@NotNull final Element element) {
    super.writeExternal(element);
    if (mySettings != null) {
      // A copy is serialized so the path conversion does not alter the live settings.
      final Settings settings = mySettings.clone();
      String file = settings.getFilePath();
      if (StringUtil.isNotEmpty(file)) {
        file = FileUtil.toSystemIndependentName(file);
        settings.setFilePath(file);
      }
      XmlSerializer.serializeObjectInto(settings, element);
    }
  }

  @Override
  public final RunConfiguration clone() {
    // The copy's settings are rebuilt from a serialized snapshot of this configuration, so the two
    // configurations never share one Settings instance.
    final HttpRequestRunConfiguration configuration = (HttpRequestRunConfiguration)super.clone();
    Element rootElement = new Element("tmp");
    writeExternal(rootElement);
    configuration.mySettings = createSettings();
    configuration.readExternal(rootElement);
    return configuration;
  }

  public static class Settings {
    /**
     * Marker values stored in the environment field in place of a real environment name;
     * getEnvironment in the outer class checks for them before any named lookup.
     */
    private static final String DEFAULT_ENVIRONMENT = "<Default Environment>";
    private static final String NO_ENVIRONMENT = "<No Environment>";

    private String myEnvironment = DEFAULT_ENVIRONMENT;
    private String myPathToFile = null;
    /**
     * 1-based position of the request among the file's request blocks.
     */
    private int myIndex = 1;

    @Attribute("environment")
    public String getEnvironment() {
      return myEnvironment;
    }

    public void setEnvironment(String environment) {
      myEnvironment = environment;
    }

    public boolean isDefaultEnvironment() {
      return StringUtil.equals(myEnvironment, Settings.DEFAULT_ENVIRONMENT);
    }

    public void setNoEnvironment() {
      myEnvironment = NO_ENVIRONMENT;
    }

    @Attribute("path")
    public String getFilePath() {
      return myPathToFile;
    }

    public void setFilePath(final String path) {
      myPathToFile = path;
    }

    @Attribute("index")
    public int getIndex() {
      return myIndex;
    }

    public void setIndex(final int index) {
      myIndex = index;
    }

    @Override
    @NotNull
    protected Settings clone() {
      Settings result = new Settings();
      result.setEnvironment(getEnvironment());
      result.setFilePath(getFilePath());
      result.setIndex(getIndex());
      return result;
    }
  }
}
