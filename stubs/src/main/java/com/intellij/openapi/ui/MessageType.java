// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

public enum MessageType {
  ERROR
}
