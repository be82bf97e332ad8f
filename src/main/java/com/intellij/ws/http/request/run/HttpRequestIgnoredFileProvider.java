/*
 * Tells version control which files to ignore: private environment files, matched by name, and
 * anything at or under the HTTP request history log directory. isIgnoredFile checks one path
 * against both rules. getIgnoredFiles returns the same two rules as descriptors: one directory
 * rule plus one name mask per private file name. Both methods fetch the log directory path inside
 * a read action.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.changes.IgnoredBeanFactory;
import com.intellij.openapi.vcs.changes.IgnoredFileBean;
import com.intellij.openapi.vcs.changes.IgnoredFileDescriptor;
import com.intellij.openapi.vcs.changes.IgnoredFileProvider;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.ws.http.request.environment.HttpRequestEnvironmentInputFilter;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class HttpRequestIgnoredFileProvider implements IgnoredFileProvider {

  @Override
  public boolean isIgnoredFile(@NotNull Project project, @NotNull FilePath filePath) {
    // The name check runs first, so the read action and path lookup happen only for files that are
    // not private environment files.
    return HttpRequestEnvironmentInputFilter.isPrivateEnvFile(filePath.getName()) ||
           isHttpRequestsDirOrInsideIt(filePath, project);
  }

  private static boolean isHttpRequestsDirOrInsideIt(@NotNull FilePath path, @NotNull Project project) {
    // ReadAction.compute runs the history manager lookup under the platform read lock.
    String httpRequestsDirPath = ReadAction.compute(() -> HttpRequestHistoryManager.getInstance(project).getLogDirectoryPath());
    // Passing false for strict makes the directory itself count as ignored. For example, a path
    // equal to the log directory returns true, as does any file below it.
    return FileUtil.isAncestor(httpRequestsDirPath, path.getPath(), false);
  }

  @NotNull
  @Override
  public Set<IgnoredFileDescriptor> getIgnoredFiles(@NotNull Project project) {
    // A LinkedHashSet keeps the directory rule first and drops any bean equal to one already
    // added.
    Set<IgnoredFileBean> ignored = new LinkedHashSet<>();
    String httpRequestsDirPath = ReadAction.compute(() -> HttpRequestHistoryManager.getInstance(project).getLogDirectoryPath());
    ignored.add(IgnoredBeanFactory.ignoreUnderDirectory(httpRequestsDirPath, project));
    for (String privateFile : HttpRequestEnvironmentInputFilter.ENV_PRIVATE_FILE_NAMES) {
      ignored.add(IgnoredBeanFactory.withMask(privateFile));
    }
    // Callers get an unmodifiable view and cannot add rules to it.
    return ContainerUtil.unmodifiableOrEmptySet(ignored);
  }

  @NotNull
  @Override
  public String getIgnoredGroupDescription() {
    return "Editor-based HTTP Client requests";
  }
}
