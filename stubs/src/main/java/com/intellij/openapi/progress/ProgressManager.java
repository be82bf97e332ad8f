// Stands in for the IDE host's API.
package com.intellij.openapi.progress;

/**
 * Nothing here is cancelled.
 */
public class ProgressManager {
  public static void checkCanceled() {
  }
}
