/*
 * Search scope for environment lookups: it holds the project's content files and ranks files only
 * by whether they are private environment files.
 */
package com.intellij.ws.http.request.environment;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestIndex {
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
        // Boolean.compare gives 1 when only file1 is private, -1 when only file2 is, and 0 when
        // both or neither are.
        return Boolean.compare(HttpRequestEnvironmentInputFilter.isPrivateEnvFile(file1.getName()),
          HttpRequestEnvironmentInputFilter.isPrivateEnvFile(file2.getName()));
      }
    };
  }
}
