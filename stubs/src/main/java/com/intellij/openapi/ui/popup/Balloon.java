// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public interface Balloon {
  enum Position { below }

  void show(RelativePoint target, Position position);
}
