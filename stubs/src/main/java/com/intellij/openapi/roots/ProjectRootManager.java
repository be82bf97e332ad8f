// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectRootManager {
  private final Project myProject;

  public ProjectRootManager(Project project) {
    myProject = project;
  }

  public static ProjectRootManager getInstance(Project project) {
    return project.getService(ProjectRootManager.class);
  }

  public VirtualFile[] getContentRoots() {
    // The only root is the project base folder, or none.
    VirtualFile root = myProject.getBaseDir();
    return root != null ? new VirtualFile[]{root} : VirtualFile.EMPTY_ARRAY;
  }

  public ProjectFileIndex getFileIndex() {
    return new ProjectFileIndex(myProject);
  }
}
