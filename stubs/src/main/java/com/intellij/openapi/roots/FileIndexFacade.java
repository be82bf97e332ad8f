// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class FileIndexFacade {
  private final Project myProject;

  FileIndexFacade(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static FileIndexFacade getInstance(@NotNull Project project) {
    return project.getService(FileIndexFacade.class);
  }

  public boolean isUnderIgnored(@NotNull VirtualFile file) {
    for (VirtualFile f = file; f != null && FileUtil.isAncestor(myProject.getBasePath(), f.getPath(), true); f = f.getParent()) {
      if (FileTypeManager.getInstance().isFileIgnored(f.getName())) return true;
    }
    return false;
  }

  public boolean isExcludedFile(@NotNull VirtualFile file) {
    return ProjectRootManager.getInstance(myProject).getFileIndex().isExcluded(file);
  }
}
