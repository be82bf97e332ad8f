// Stands in for the IDE host's API.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextFieldWithBrowseButton extends JPanel {
  private final JTextField myField = new JTextField();

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(myField, BorderLayout.CENTER);
  }

  @NotNull
  public String getText() {
    return myField.getText();
  }

  public void setText(@Nullable String text) {
    myField.setText(text);
  }

  public void addBrowseFolderListener(@Nullable String title, @Nullable String description, @Nullable Project project,
                                      @NotNull FileChooserDescriptor descriptor) {
  }
}
