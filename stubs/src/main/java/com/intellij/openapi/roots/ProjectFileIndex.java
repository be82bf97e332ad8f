// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class ProjectFileIndex {
  private final Project myProject;

  ProjectFileIndex(@NotNull Project project) {
    myProject = project;
  }

  public boolean isExcluded(@NotNull VirtualFile file) {
    return Arrays.stream(System.getProperty("idea.excluded.folders", "").split(",")).filter(s -> !s.isEmpty())
      .anyMatch(folder -> FileUtil.isAncestor(myProject.getBasePath() + "/" + folder.trim(), file.getPath(), false));
  }

  public boolean isInContent(@NotNull VirtualFile file) {
    return FileUtil.isAncestor(myProject.getBasePath(), file.getPath(), false) && !isExcluded(file);
  }
}
