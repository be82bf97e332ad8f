// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public abstract class DialogWrapper {
  private String myTitle = "";
  private String myOkText = "OK";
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
    myOkText = text;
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
    if (!GraphicsEnvironment.isHeadless()) return showModal();
    String input = System.getProperty("idea.dialog.input");
    JTextComponent field = findTextComponent(myCenterPanel);
    if (input != null && field != null) field.setText(input);
    ValidationInfo info = doValidate();
    if (info != null) System.out.println(myTitle + ": " + info.message);
    return info == null;
  }

  private boolean showModal() {
    JDialog dialog = new JDialog((java.awt.Frame)null, myTitle, true);
    JLabel error = new JLabel();
    JButton ok = new JButton(myOkText), cancel = new JButton("Cancel");
    boolean[] result = {false};
    ok.addActionListener(e -> {
      ValidationInfo info = doValidate();
      error.setText(info != null ? info.message : "");
      result[0] = info == null;
      if (result[0]) dialog.dispose();
    });
    cancel.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel();
    buttons.add(error);
    buttons.add(ok);
    buttons.add(cancel);
    if (myCenterPanel != null) dialog.add(myCenterPanel, BorderLayout.CENTER);
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    JComponent focused = getPreferredFocusedComponent();
    if (focused != null) dialog.addWindowListener(new java.awt.event.WindowAdapter() {
      @Override
      public void windowOpened(java.awt.event.WindowEvent e) {
        focused.requestFocusInWindow();
      }
    });
    dialog.setVisible(true);
    return result[0];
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
