// Stands in for the IDE host's API.
package com.intellij.util.ui;

import java.awt.Insets;

public class JBUI {
  /**
   * No HiDPI scaling here, unlike JBUI, which scales insets by the UI scale.
   */
  public static Insets insets(int all) {
    return new Insets(all, all, all, all);
  }
}
