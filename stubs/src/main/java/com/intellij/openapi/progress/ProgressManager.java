// Stands in for the IDE host's API.
package com.intellij.openapi.progress;

public class ProgressManager {
  /**
   * Never throws, unlike the platform on cancellation.
   */
  public static void checkCanceled() {
  }
}
