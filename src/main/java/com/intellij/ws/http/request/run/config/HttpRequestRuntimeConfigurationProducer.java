/*
 * Creates and recognises HTTP request run configurations from an editor or project-view context.
 * setupConfigurationFromContext finds the request at the context element, stores its file path and
 * 1-based block index, and names the configuration from them. isConfigurationFromContext
 * recomputes the same path and index to tell whether an existing configuration matches the
 * context. findExistingConfigurationWithDefaultEnv searches the run manager for such a match that
 * also uses the default environment.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class HttpRequestRuntimeConfigurationProducer extends LazyRunConfigurationProducer<HttpRequestRunConfiguration> {
  @NotNull
  @Override
  public ConfigurationFactory getConfigurationFactory() {
    // Uses the first factory of the configuration type.
    return HttpRequestRunConfigurationType.getInstance().getConfigurationFactories()[0];
  }

  @Override
  protected boolean setupConfigurationFromContext(@NotNull HttpRequestRunConfiguration runConfiguration,
                                                  @NotNull ConfigurationContext configurationContext,
                                                  @NotNull Ref<PsiElement> ref) {

    Location location = configurationContext.getLocation();
    // Only PSI-backed locations can be mapped to a request.
    if (!(location instanceof PsiLocation)) {
      return false;
    }

    PsiElement rawElement = location.getPsiElement();
    HttpRequest request = findHttpRequestElement(location.getPsiElement());
    if (request != null) {
      VirtualFile file = PsiUtilCore.getVirtualFile(rawElement);

      if (file == null) {
        return false;
      }

      // The index comes from the request's position in its file; -1 means it was not found among
      // the blocks, so no configuration is produced.
      int index = getRequestIndex(request);
      if (index < 0) {
        return false;
      }

      HttpRequestRunConfiguration.Settings settings = runConfiguration.getSettings();
      // The stored form must be readable by findFileByPath: a jar entry keeps its full URL, which
      // is used as is, while a local path is later converted to a URL there.
      settings.setFilePath(getStoredPath(file));
      settings.setIndex(index);

      // Records the request as the element this configuration was created from.
      ref.set(request);

      // Naming must follow the settings update, because suggestedName reads the path and index set
      // just above.
      runConfiguration.setName(runConfiguration.suggestedName());

      return true;
    }

    return false;
  }

  @NotNull
  private static String getStoredPath(@NotNull VirtualFile file) {
    // Files inside a jar are stored as their URL, since a bare path would lose the jar protocol;
    // all other files are stored as their plain path.
    return file.getFileSystem().getProtocol().equals("jar") ? file.getUrl() : file.getPath();
  }

  private static int getRequestIndex(@NotNull HttpRequest request) {
    HttpRequestBlock[] blocks = HttpRequestPsiUtils.getRequestBlocks(request.getContainingFile());
    for (int i = 0; i < blocks.length; i++) {
      HttpRequestBlock block = blocks[i];
      // Blocks are matched by identity, and the position is returned 1-based: a request in the
      // second block gives 2.
      if (block.getRequest() == request) {
        return i + 1;
      }
    }
    return -1;
  }


  @Override
  public boolean isConfigurationFromContext(@NotNull HttpRequestRunConfiguration runConfiguration,
                                            @NotNull ConfigurationContext configurationContext) {
    Location location = configurationContext.getLocation();
    if (location == null) {
      return false;
    }
    PsiElement rawElement = location.getPsiElement();
    HttpRequest request = findHttpRequestElement(location.getPsiElement());
    if (request != null) {
      HttpRequestRunConfiguration.Settings settings = runConfiguration.getSettings();
      VirtualFile file = PsiUtilCore.getVirtualFile(rawElement);
      // Compares the stored path with the path or jar URL that setupConfigurationFromContext stores.
      if (file != null && FileUtil.pathsEqual(settings.getFilePath(), getStoredPath(file))) {
        int index = getRequestIndex(request);
        // If requests are added or removed above this one, its index changes and the stored
        // configuration no longer matches.
        return settings.getIndex() == index;
      }
    }
    return false;
  }

  @Nullable
  private static HttpRequest findHttpRequestElement(@Nullable PsiElement element) {
    // While indexing is in progress nothing is returned, so no configuration is produced or
    // matched then.
    if (element == null || DumbService.getInstance(element.getProject()).isDumb()) {
      return null;
    }

    if (element instanceof PsiDirectory || !(element.getContainingFile() instanceof HttpRequestPsiFile)) {
      return null;
    }

    // A whole file maps to a request only when it holds exactly one request block; a file with
    // zero or several gives null.
    if (element instanceof PsiFile) {
      PsiFile file = (PsiFile)element;
      HttpRequestBlock[] blocks = HttpRequestPsiUtils.getRequestBlocks(file);
      return blocks.length == 1 ? blocks[0].getRequest() : null;
    }

    // A caret on whitespace after a request is moved back to the preceding sibling, so that
    // request is picked.
    if (element instanceof PsiWhiteSpace) {
      element = element.getPrevSibling();
    }

    // Non-strict lookup, so the element may itself be the block.
    final HttpRequestBlock httpRequestBlock = PsiTreeUtil.getNonStrictParentOfType(element, HttpRequestBlock.class);
    return httpRequestBlock != null ? httpRequestBlock.getRequest() : null;
  }

  @Nullable
  public RunnerAndConfigurationSettings findExistingConfigurationWithDefaultEnv(@NotNull ConfigurationContext context) {
    RunManager runManager = RunManager.getInstance(context.getProject());
    List<RunnerAndConfigurationSettings> configurations = getConfigurationSettingsList(runManager);
    for (RunnerAndConfigurationSettings configurationSettings : configurations) {
      RunConfiguration configuration = configurationSettings.getConfiguration();
      if (configuration instanceof HttpRequestRunConfiguration) {
        HttpRequestRunConfiguration runRequestConfiguration = (HttpRequestRunConfiguration)configuration;
        if (runRequestConfiguration.getSettings().isDefaultEnvironment() &&
            isConfigurationFromContext(runRequestConfiguration, context)) {
          return configurationSettings;
        }
      }
    }
    return null;
  }
}
