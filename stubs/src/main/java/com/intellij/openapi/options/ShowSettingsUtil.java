// Stands in for the IDE host's API.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return INSTANCE;
  }

  public void editConfigurable(Project project, Configurable configurable) {
    // Prints the class name instead of opening a dialog.
    System.out.println("settings opened: " + configurable.getClass().getSimpleName());
  }
}
