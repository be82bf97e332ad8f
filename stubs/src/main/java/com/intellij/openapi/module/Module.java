// Stands in for the IDE host's API.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class Module {
  private final Project myProject;

  Module(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }
}
