// Stands in for the IDE host's API.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Notification {
  private final String myTitle;
  private final String myContent;
  private final NotificationType myType;

  public Notification(@NotNull String groupId, @NotNull String title, @NotNull String content, @NotNull NotificationType type) {
    myTitle = title;
    myContent = content;
    myType = type;
  }

  public void notify(@Nullable Project project) {
    System.out.println(myType + ": " + myTitle + ": " + myContent);
  }
}
