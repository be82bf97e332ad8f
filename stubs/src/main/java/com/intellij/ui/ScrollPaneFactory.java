// Stands in for the IDE host's API.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ScrollPaneFactory {
  public static JScrollPane createScrollPane(Component view) {
    return new JScrollPane(view);
  }
}
