// Stands in for the IDE host's API.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class GlobalSearchScope {
  private final Project myProject;

  protected GlobalSearchScope(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public abstract boolean contains(VirtualFile file);

  public int compare(VirtualFile file1, VirtualFile file2) {
    return 0;
  }

  public static GlobalSearchScope projectScope(Project project) {
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        return ProjectRootManager.getInstance(project).getFileIndex().isInContent(file);
      }
    };
  }
}
