// Stands in for the IDE host's API.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class ModuleManager {
  private final Module[] myModules;

  public ModuleManager(Project project) {
    // Always one module, not the project's configured modules.
    myModules = new Module[]{new Module(project)};
  }

  public static ModuleManager getInstance(Project project) {
    return project.getService(ModuleManager.class);
  }

  public Module[] getModules() {
    return myModules;
  }
}
