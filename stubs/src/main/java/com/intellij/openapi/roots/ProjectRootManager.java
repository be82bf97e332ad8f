// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class ProjectRootManager {
  private final Project myProject;

  public ProjectRootManager(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static ProjectRootManager getInstance(@NotNull Project project) {
    return project.getService(ProjectRootManager.class);
  }

  public VirtualFile @NotNull [] getContentRoots() {
    VirtualFile root = myProject.getBaseDir();
    return root != null ? new VirtualFile[]{root} : VirtualFile.EMPTY_ARRAY;
  }

  @NotNull
  public ProjectFileIndex getFileIndex() {
    return new ProjectFileIndex(myProject);
  }
}
