// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Objects;
import java.util.stream.Stream;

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
    return Stream.of(myProject.getBaseDir()).filter(Objects::nonNull).toArray(VirtualFile[]::new);
  }

  @NotNull
  public ProjectFileIndex getFileIndex() {
    return new ProjectFileIndex(myProject);
  }
}
