// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextFieldWithBrowseButton extends JPanel {
  private final JTextField myField = new JTextField();

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(myField, BorderLayout.CENTER);
  }

  public String getText() {
    return myField.getText();
  }

  public void setText(String text) {
    myField.setText(text);
  }

  /**
   * Ignored here; no browse button exists, unlike IntelliJ, which opens a chooser.
   */
  public void addBrowseFolderListener(String title, String description, Project project,
                                      FileChooserDescriptor descriptor) {
  }
}
