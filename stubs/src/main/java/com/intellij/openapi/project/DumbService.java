// Stands in for the IDE host's API.
package com.intellij.openapi.project;

public class DumbService {
  public static DumbService getInstance(Project project) {
    return project.getService(DumbService.class);
  }

  public boolean isDumb() {
    // Always false here; the platform answers true while indexing.
    return false;
  }
}
