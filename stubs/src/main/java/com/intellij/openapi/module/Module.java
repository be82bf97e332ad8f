// Stands in for the IDE host's API.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class Module {
  private final Project myProject;

  Module(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }
}
