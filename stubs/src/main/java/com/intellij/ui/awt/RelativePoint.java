// Stands in for the IDE host's API.
package com.intellij.ui.awt;

import java.awt.event.MouseEvent;

public class RelativePoint {
  /**
   * The event is ignored here; the IDE keeps its component and point.
   */
  public RelativePoint(MouseEvent event) {
  }
}
