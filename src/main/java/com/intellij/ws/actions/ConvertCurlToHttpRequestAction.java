/*
 * Offers a dialog, prefilled with the clipboard text when that text passes Utils.isCurlString,
 * where the user edits a curl command. On OK the text is parsed by CurlParser into a
 * RestClientRequest. That request is handed to OpenInScratchFileAction.createAndOpenScratchFile
 * together with a comment built from the same text. A parse failure becomes an error dialog, and
 * the action is shown only while both a project and an editor are available.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.ws.converters.curl.Utils;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.converters.curl.parser.CurlParser;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientRequest;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ConvertCurlToHttpRequestAction extends AnAction {

  private static final Logger LOG = Logger.getInstance(ConvertCurlToHttpRequestAction.class);

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    final Project project = e.getProject();
    if (project == null) return;

    final String curlText = getClipboardContent();
    // When the clipboard does not hold accepted curl text, the dialog starts from a fixed sample
    // command instead.
    final String initialText = Utils.isCurlString(curlText) ? curlText : "curl -i http://httpbin.org/ip";
    final HttpClientConvertFromCurlDialog dialog = new HttpClientConvertFromCurlDialog(project, initialText);
    // showAndGet returns true only when the user presses OK. The dialog's doValidate has already
    // parsed this text, but the parse is repeated here, so its exception is still handled.
    if (dialog.showAndGet()) {
      try {
        final String text = dialog.getCurlText();
        final RestClientRequest request = new CurlParser().parseToRestClientRequest(text);
        // The request is parsed from the trimmed dialog text, and the comment is built from that
        // same text.
        OpenInScratchFileAction.createAndOpenScratchFile(project, request, Utils.createCurlStringComment(text));
      }
      catch (CurlParseException ex) {
        Messages.showErrorDialog(
          project,
          ex.getMessage(),
          RestClientBundle.message("http.request.convert.curl.to.http.request.failed.title")
        );
      }
    }
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    final Project project = e.getProject();
    final Editor editor = e.getData(CommonDataKeys.EDITOR);
    // Enabled and visible only together, so the action disappears from menus when no editor is in
    // context.
    e.getPresentation().setEnabledAndVisible(project != null && editor != null);
  }

  @NotNull
  private static String getClipboardContent() {
    // Yields an empty string rather than null when the clipboard is empty, holds no string flavor,
    // or cannot be read, so the caller can pass the result straight to the curl check.
    final Transferable content = CopyPasteManager.getInstance().getContents();

    if (content != null) {
      try {
        final String data = (String)content.getTransferData(DataFlavor.stringFlavor);
        if (data != null) return data;
      }
      catch (UnsupportedFlavorException | IOException e) {
        LOG.warn("Failed getting clipboard content");
      }
    }

    return "";
  }
}
