/*
 * Edits the settings of an HTTP request run configuration in a two-column form of labelled fields
 * for a file path, a request index and an environment. resetEditorFrom copies the settings into
 * the fields and rebuilds the environment choices. applyEditorTo writes the fields back into the
 * same settings object.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.rest.client.RestClientBundle;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

public class HttpRequestRunConfigurationEditor extends SettingsEditor<HttpRequestRunConfiguration> {
  private final Project myProject;
  private final JTextField myFile = new JTextField();
  /**
   * Holds the request index; its value is read back as an Integer.
   */
  private final JSpinner myIndex = new JSpinner();
  private final JComboBox<String> myEnvironment = new JComboBox<>();

  public HttpRequestRunConfigurationEditor(@NotNull Project project) {
    myProject = project;
    myFile.setName("file");
    myIndex.setName("request");
    myEnvironment.setName("environment");
  }

  @Override
  protected void resetEditorFrom(@NotNull HttpRequestRunConfiguration configuration) {
    HttpRequestRunConfiguration.Settings settings = configuration.getSettings();
    myFile.setText(StringUtil.notNullize(settings.getFilePath()));
    myIndex.setValue(settings.getIndex());
    // The choices are rebuilt on each reset: first the environment value of a fresh Settings, then
    // that value after setNoEnvironment, then the names found for the configured file.
    myEnvironment.removeAllItems();
    HttpRequestRunConfiguration.Settings markers = new HttpRequestRunConfiguration.Settings();
    myEnvironment.addItem(markers.getEnvironment());
    markers.setNoEnvironment();
    myEnvironment.addItem(markers.getEnvironment());
    // When no file is found at the configured path, only the two leading entries are offered.
    PsiFile file = HttpRequestRunConfiguration.findFileByPath(myProject, settings.getFilePath());
    if (file != null) HttpRequestEnvironment.getEnvironmentNames(myProject, file).forEach(myEnvironment::addItem);
    myEnvironment.setSelectedItem(settings.getEnvironment());
  }

  @Override
  protected void applyEditorTo(@NotNull HttpRequestRunConfiguration configuration) {
    HttpRequestRunConfiguration.Settings settings = configuration.getSettings();
    // Surrounding whitespace in the path is dropped before it is stored.
    settings.setFilePath(myFile.getText().trim());
    settings.setIndex((Integer)myIndex.getValue());
    // The selected item is stored as is, including either leading entry.
    settings.setEnvironment((String)myEnvironment.getSelectedItem());
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    // Zero rows with two columns lets the grid add a row for each label and field pair.
    JPanel panel = new JPanel(new GridLayout(0, 2));
    panel.add(new JLabel(RestClientBundle.message("http.request.run.configuration.editor.file")));
    panel.add(myFile);
    panel.add(new JLabel(RestClientBundle.message("http.request.run.configuration.editor.request")));
    panel.add(myIndex);
    panel.add(new JLabel(RestClientBundle.message("http.request.run.configuration.editor.environment")));
    panel.add(myEnvironment);
    return panel;
  }
}
