// Stands in for the IDE host's API.
package com.intellij.refactoring.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class CommonRefactoringUtil {
  public static void showErrorHint(Project project, Editor editor, String message, String title,
                                   String helpId) {
    // Prints to standard output instead of showing an editor hint or dialog.
    System.out.println(title + ": " + message);
  }
}
