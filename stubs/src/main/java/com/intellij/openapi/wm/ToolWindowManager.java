// Stands in for the IDE host's API.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public class ToolWindowManager {
  public ToolWindowManager(Project project) {
  }

  public static ToolWindowManager getInstance(Project project) {
    return project.getService(ToolWindowManager.class);
  }

  /**
   * The IDE returns null for unknown ids.
   */
  public ToolWindow getToolWindow(String id) {
    return new ToolWindow(id);
  }
}
