/*
 * Opens the REST client tool through CreateRestClientAction.openRestClient and imports the
 * selected file into it. The action is shown only when exactly one file is selected, and it is an
 * XML file whose root tag local name is RestClientRequest.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.xml.NanoXmlUtil;
import com.intellij.util.xml.XmlFileHeader;
import com.intellij.ws.rest.client.RESTClient;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class RunRequestAction extends DumbAwareAction {

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    final Project project = e.getProject();
    final VirtualFile vFile = e.getData(CommonDataKeys.VIRTUAL_FILE);
    // update already checked the selection, but the project and file are read again here and the
    // action stops if either is missing.
    if (project == null || vFile == null) return;
    final RESTClient client = CreateRestClientAction.openRestClient(project);
    client.importRequest(vFile);
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    final VirtualFile[] vFiles = e.getData(CommonDataKeys.VIRTUAL_FILE_ARRAY);
    final boolean visible = isSingleRestClientRequest(vFiles);
    e.getPresentation().setEnabledAndVisible(visible);
  }

  private static boolean isSingleRestClientRequest(VirtualFile[] vFiles) {
    if (vFiles != null && vFiles.length == 1) {
      final VirtualFile vFile = vFiles[0];
      // The file type is checked first, so only XML files have their header read from disk.
      if (vFile.getFileType() != StdFileTypes.XML) return false;
      try {
        // Only the header is parsed to find the root tag. A read error hides the action rather
        // than failing the update.
        final XmlFileHeader header = NanoXmlUtil.parseHeaderWithException(vFile);
        return "RestClientRequest".equals(header.getRootTagLocalName());
      } catch (IOException ignored) {
        return false;
      }

    }
    return false;
  }
}
