/*
 * A modal dialog holding one text area for a curl command. OK stays blocked until CurlParser
 * accepts the trimmed text, and getCurlText returns that same trimmed text to the caller after the
 * dialog closes.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.util.ui.JBUI;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.converters.curl.parser.CurlParser;
import com.intellij.ws.rest.client.RestClientBundle;

import javax.swing.JComponent;
import javax.swing.JTextArea;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpClientConvertFromCurlDialog extends DialogWrapper {
  private final JTextArea myCurlTextArea;

  protected HttpClientConvertFromCurlDialog(@NotNull Project project, @NotNull String initialText) {
    super(project);
    myCurlTextArea = new JTextArea(initialText, 10, 60);
    myCurlTextArea.setMargin(JBUI.insets(2));
    setOKButtonText(RestClientBundle.message("http.request.convert.curl.ui.ok.action"));
    setTitle(RestClientBundle.message("http.request.convert.curl.ui.title"));
    // Must come after the text area is created, because init builds the dialog content through
    // createCenterPanel, which returns the scrolled myCurlTextArea.
    init();
  }

  @Nullable
  @Override
  public JComponent getPreferredFocusedComponent() {
    return myCurlTextArea;
  }

  @NotNull
  @Override
  protected String getDimensionServiceKey() {
    // The platform stores the dialog's size and position between openings under this key.
    return "#com.intellij.ws.actions.HttpClientConvertFromCurlDialog";
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    return ScrollPaneFactory.createScrollPane(myCurlTextArea);
  }

  @NotNull
  public String getCurlText() {
    return myCurlTextArea.getText().trim();
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate() {
    try {
      new CurlParser().parseToRestClientRequest(getCurlText());
      return null;
    }
    catch (CurlParseException ex) {
      return new ValidationInfo(ex.getMessage());
    }
  }
}
