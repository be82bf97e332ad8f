// Stands in for the IDE host's API.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class ModuleManager {
  private final Module[] myModules;

  public ModuleManager(@NotNull Project project) {
    myModules = new Module[]{new Module(project)};
  }

  @NotNull
  public static ModuleManager getInstance(@NotNull Project project) {
    return project.getService(ModuleManager.class);
  }

  public Module @NotNull [] getModules() {
    return myModules;
  }
}
