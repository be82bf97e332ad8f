// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

/**
 * Prints messages instead of showing dialogs.
 */
public class Messages {
  public static void showErrorDialog(Project project, String message, String title) {
    System.out.println(title + ": " + message);
  }

  public static void showInfoMessage(Project project, String message, String title) {
    System.out.println(title + ":\n" + message);
  }
}
