// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup;

public interface PopupStep {
  PopupStep FINAL_CHOICE = null;
}
