// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Shows no window: showAndGet fills the first text field found with the idea.dialog.input
 * property, validates once, prints any error and returns whether it passed.
 */
public abstract class DialogWrapper {
  private String myTitle = "";
  private JComponent myCenterPanel;

  protected DialogWrapper(Project project) {
  }

  protected DialogWrapper(Project project, boolean canBeParent) {
  }

  protected void init() {
    myCenterPanel = createCenterPanel();
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  protected void setOKButtonText(String text) {
  }

  protected abstract JComponent createCenterPanel();

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected String getDimensionServiceKey() {
    return null;
  }

  protected ValidationInfo doValidate() {
    return null;
  }

  public boolean showAndGet() {
    String input = System.getProperty("idea.dialog.input");
    JTextComponent field = findTextComponent(myCenterPanel);
    if (input != null && field != null) field.setText(input);
    ValidationInfo info = doValidate();
    if (info != null) System.out.println(myTitle + ": " + info.message);
    return info == null;
  }

  private static JTextComponent findTextComponent(Component component) {
    if (component instanceof JTextComponent text) return text;
    if (component instanceof Container container) {
      for (Component child : container.getComponents()) {
        JTextComponent found = findTextComponent(child);
        if (found != null) return found;
      }
    }
    return null;
  }
}
