// Stands in for the IDE host's API.
package com.intellij.openapi.command;

public enum UndoConfirmationPolicy {
  REQUEST_CONFIRMATION
}
