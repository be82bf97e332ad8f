// Stands in for the IDE host's API.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class ModuleRootManager {
  private final Module myModule;

  private ModuleRootManager(@NotNull Module module) {
    myModule = module;
  }

  @NotNull
  public static ModuleRootManager getInstance(@NotNull Module module) {
    return new ModuleRootManager(module);
  }

  public ContentEntry @NotNull [] getContentEntries() {
    VirtualFile root = myModule.getProject().getBaseDir();
    return root != null ? new ContentEntry[]{new ContentEntry(root)} : new ContentEntry[0];
  }
}
