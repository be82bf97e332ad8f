// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public interface ListPopup {
  void show(RelativePoint point);
}
