// Stands in for the IDE host's API.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  @NotNull
  public static CommandProcessor getInstance() {
    return INSTANCE;
  }

  public void executeCommand(@Nullable Project project, @NotNull Runnable runnable, @Nullable String name, @Nullable Object groupId) {
    runnable.run();
  }
}
