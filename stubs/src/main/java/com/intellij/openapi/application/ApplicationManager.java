// Stands in for the IDE host's API.
package com.intellij.openapi.application;

public class ApplicationManager {
  private static final Application ourApplication = new Application();

  public static Application getApplication() {
    return ourApplication;
  }
}
