// Stands in for the IDE host's API.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The icon draws nothing and is fixed at 16x16, while the IDE loads the real image at path.
 */
public class IconManager {
  private static final IconManager INSTANCE = new IconManager();

  public static IconManager getInstance() {
    return INSTANCE;
  }

  public Icon getIcon(String path, Class<?> aClass) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }

      @Override
      public String toString() {
        return path;
      }
    };
  }
}
