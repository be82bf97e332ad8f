// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nullable;

public class Messages {
  public static void showErrorDialog(@Nullable Project project, String message, String title) {
    System.out.println(title + ": " + message);
  }
}
