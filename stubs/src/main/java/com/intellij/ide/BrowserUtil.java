// Stands in for the IDE host's API.
package com.intellij.ide;

public class BrowserUtil {
  /**
   * Only prints the URL and never opens a browser.
   */
  public static void browse(String url) {
    System.out.println("browse: " + url);
  }
}
