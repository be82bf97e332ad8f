package com.intellij.ws.rest.client;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ws.actions.OpenInScratchFileAction;

import org.jetbrains.annotations.NotNull;

public class RESTClient {
  private final Project myProject;
  private RestClientRequest myRequest = new RestClientRequest();

  public RESTClient(@NotNull Project project) {
    myProject = project;
  }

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
      myRequest.parameters.forEach(p -> text.append(p == myRequest.parameters.get(0) ? '?' : '&').append(p.getKey()).append('=').append(p.getValue()));
    }
    myRequest.headers.forEach(header -> text.append('\n').append(header.getKey()).append(": ").append(header.getValue()));
    if (myRequest.haveTextToSend) text.append("\n\n").append(myRequest.textToSend);
    else if (myRequest.haveFileToSend) text.append("\n\n< ").append(myRequest.filesToSend);
    else if (myRequest.isFileUpload) myRequest.formBodyPart.forEach(part -> text.append("\n\n").append(part.toPsiRepresentation()));
    System.out.println("REST Client request:\n" + text);
  }
}
