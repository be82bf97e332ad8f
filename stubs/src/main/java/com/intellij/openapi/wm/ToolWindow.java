// Stands in for the IDE host's API.
package com.intellij.openapi.wm;

public class ToolWindow {
  private final String myId;

  ToolWindow(String id) {
    myId = id;
  }

  public void show(Runnable runnable) {
    // Only prints the id instead of showing a window.
    System.out.println("opened: " + myId);
    if (runnable != null) runnable.run();
  }
}
