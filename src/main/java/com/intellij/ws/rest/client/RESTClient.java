package com.intellij.ws.rest.client;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ws.actions.OpenInScratchFileAction;

import org.jetbrains.annotations.NotNull;

/**
 * The project's REST client panel: it holds the current request, shows it (prints it) and offers
 * to open it in a scratch HTTP file.
 */
public class RESTClient {
  private final Project myProject;
  private RestClientRequest myRequest = new RestClientRequest();

  public RESTClient(@NotNull Project project) {
    myProject = project;
  }

  /**
   * Shows the panel with its toolbar action HTTPClient.OpenInScratchFile.
   */
  public void show() {
    OpenInScratchFileAction action = new OpenInScratchFileAction(() -> myRequest);
    ActionManager.getInstance().registerAction(action.getId(), action);
    System.out.println("opened: REST Client");
  }

  public void importRequest(@NotNull VirtualFile file) {
    try {
      myRequest = RestClientSerializer.loadFromFile(file);
    }
    catch (RestClientSerializer.RestClientSerializationException e) {
      Messages.showErrorDialog(myProject, e.getMessage(), "Import Request");
      return;
    }
    StringBuilder text = new StringBuilder(myRequest.httpMethod).append(' ').append(myRequest.getURL());
    if (myRequest.parametersEnabled) {
      for (RestClientRequest.KeyValuePair p : myRequest.parameters) {
        text.append(p == myRequest.parameters.get(0) ? '?' : '&').append(p.getKey()).append('=').append(p.getValue());
      }
    }
    for (RestClientRequest.KeyValuePair header : myRequest.headers) text.append('\n').append(header.getKey()).append(": ").append(header.getValue());
    if (myRequest.haveTextToSend) text.append("\n\n").append(myRequest.textToSend);
    else if (myRequest.haveFileToSend) text.append("\n\n< ").append(myRequest.filesToSend);
    else if (myRequest.isFileUpload) myRequest.formBodyPart.forEach(part -> text.append("\n\n").append(part.toPsiRepresentation()));
    System.out.println("REST Client request:\n" + text);
  }
}
