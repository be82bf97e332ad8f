// Stands in for the IDE host's API.
package com.intellij.openapi.project;

import org.jetbrains.annotations.NotNull;

public class DumbService {
  @NotNull
  public static DumbService getInstance(@NotNull Project project) {
    return project.getService(DumbService.class);
  }

  public boolean isDumb() {
    return false;
  }
}
