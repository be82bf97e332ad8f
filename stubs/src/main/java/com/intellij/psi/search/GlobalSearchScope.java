// Stands in for the IDE host's API.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public abstract class GlobalSearchScope {
  private final Project myProject;

  protected GlobalSearchScope(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  public abstract boolean contains(@NotNull VirtualFile file);

  public int compare(@NotNull VirtualFile file1, @NotNull VirtualFile file2) {
    return 0;
  }

  @NotNull
  public static GlobalSearchScope projectScope(@NotNull Project project) {
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        return ProjectRootManager.getInstance(project).getFileIndex().isInContent(file);
      }
    };
  }
}
