// Stands in for the IDE host's API.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return INSTANCE;
  }

  public void executeCommand(Project project, Runnable runnable, String name, Object groupId) {
    // Just runs the runnable; no undoable command is recorded, and name and groupId are ignored.
    runnable.run();
  }
}
