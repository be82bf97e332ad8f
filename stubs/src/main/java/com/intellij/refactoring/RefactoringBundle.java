// Stands in for the IDE host's API.
package com.intellij.refactoring;

public class RefactoringBundle {
  public static String getCannotRefactorMessage(String message) {
    return "Cannot perform refactoring.\n" + message;
  }
}
