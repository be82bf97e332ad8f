// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

public class FileIndexFacade {
  private final Project myProject;

  FileIndexFacade(Project project) {
    myProject = project;
  }

  public static FileIndexFacade getInstance(Project project) {
    return project.getService(FileIndexFacade.class);
  }

  public boolean isUnderIgnored(VirtualFile file) {
    for (VirtualFile f = file; f != null && FileUtil.isAncestor(myProject.getBasePath(), f.getPath(), true); f = f.getParent()) {
      if (FileTypeManager.getInstance().isFileIgnored(f.getName())) return true;
    }
    return false;
  }

  public boolean isExcludedFile(VirtualFile file) {
    return ProjectRootManager.getInstance(myProject).getFileIndex().isExcluded(file);
  }
}
