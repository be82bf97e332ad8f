// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;

public class ProjectFileIndex {
  private final Project myProject;

  ProjectFileIndex(Project project) {
    myProject = project;
  }

  public boolean isExcluded(VirtualFile file) {
    // Exclusions come from comma-separated idea.excluded.folders names under the base, not module
    // settings.
    return Arrays.stream(System.getProperty("idea.excluded.folders", "").split(",")).filter(s -> !s.isEmpty())
      .anyMatch(folder -> FileUtil.isAncestor(myProject.getBasePath() + "/" + folder.trim(), file.getPath(), false));
  }

  public boolean isInContent(VirtualFile file) {
    return FileUtil.isAncestor(myProject.getBasePath(), file.getPath(), false) && !isExcluded(file);
  }
}
