// Stands in for the IDE host's API.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
  private final String myText;

  public Notification(String groupId, String title, String content, NotificationType type) {
    // groupId is dropped, and notify only prints this text to standard output, where the IDE shows
    // a notification in its UI.
    myText = type + ": " + title + ": " + content;
  }

  public void notify(Project project) {
    System.out.println(myText);
  }
}
