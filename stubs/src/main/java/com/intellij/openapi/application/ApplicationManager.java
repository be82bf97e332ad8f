// Stands in for the IDE host's API.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

public class ApplicationManager {
  private static final Application ourApplication = new Application();

  @NotNull
  public static Application getApplication() {
    return ourApplication;
  }
}
