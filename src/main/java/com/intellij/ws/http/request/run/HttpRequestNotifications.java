/*
 * Shows a warning balloon in the given project under the "HTTP Client" notification group; a
 * static helper that cannot be instantiated.
 */
package com.intellij.ws.http.request.run;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestNotifications {
  private HttpRequestNotifications() {
  }

  public static void showWarningBalloon(@NotNull Project project, @NotNull String title, @NotNull String content) {
    new Notification("HTTP Client", title, content, NotificationType.WARNING).notify(project);
  }
}
