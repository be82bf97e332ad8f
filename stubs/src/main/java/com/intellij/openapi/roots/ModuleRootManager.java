// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

public class ModuleRootManager {
  private final Module myModule;

  private ModuleRootManager(Module module) {
    myModule = module;
  }

  public static ModuleRootManager getInstance(Module module) {
    return new ModuleRootManager(module);
  }

  public ContentEntry[] getContentEntries() {
    VirtualFile root = myModule.getProject().getBaseDir();
    // The only content entry is the project base folder, if found.
    return root != null ? new ContentEntry[]{new ContentEntry(root)} : new ContentEntry[0];
  }
}
