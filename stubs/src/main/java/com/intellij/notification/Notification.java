// Stands in for the IDE host's API.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Notification {
  private final String myText;

  public Notification(@NotNull String groupId, @NotNull String title, @NotNull String content, @NotNull NotificationType type) {
    myText = type + ": " + title + ": " + content;
  }

  public void notify(@Nullable Project project) {
    System.out.println(myText);
  }
}
