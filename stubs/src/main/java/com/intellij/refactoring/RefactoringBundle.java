// Stands in for the IDE host's API.
package com.intellij.refactoring;

import org.jetbrains.annotations.NotNull;

public class RefactoringBundle {
  @NotNull
  public static String getCannotRefactorMessage(@NotNull String message) {
    return "Cannot perform refactoring.\n" + message;
  }
}
