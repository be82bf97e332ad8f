// Stands in for the IDE host's API.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class IconManager {
  private static final IconManager INSTANCE = new IconManager();

  @NotNull
  public static IconManager getInstance() {
    return INSTANCE;
  }

  @NotNull
  public Icon getIcon(@NotNull String path, @NotNull Class<?> aClass) {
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
