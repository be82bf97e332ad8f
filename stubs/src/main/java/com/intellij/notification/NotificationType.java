// Stands in for the IDE host's API.
package com.intellij.notification;

public enum NotificationType {
  WARNING
}
