package com.intellij.ws.http.request.environment;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestIndex {
  /**
   * The environment files that apply to a request file: all of the project's, private ones preferred.
   */
  @NotNull
  public static GlobalSearchScope getSearchScope(@NotNull Project project, @Nullable PsiFile contextFile) {
    GlobalSearchScope content = GlobalSearchScope.projectScope(project);
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        return content.contains(file);
      }

      @Override
      public int compare(@NotNull VirtualFile file1, @NotNull VirtualFile file2) {
        return Boolean.compare(isPrivate(file1), isPrivate(file2));
      }
    };
  }

  private static boolean isPrivate(@NotNull VirtualFile file) {
    return HttpRequestEnvironmentInputFilter.isPrivateEnvFile(file.getName());
  }
}
