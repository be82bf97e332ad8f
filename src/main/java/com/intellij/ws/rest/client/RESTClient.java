/*
 * Keeps one REST client request per project and exposes it to the open-in-scratch-file action.
 * Importing a file replaces that request and shows it converted to HTTP request text.
 */
package com.intellij.ws.rest.client;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ws.actions.OpenInScratchFileAction;
import com.intellij.ws.http.request.HttpRequestPsiConverter;

import org.jetbrains.annotations.NotNull;

public class RESTClient {
  private static final String TOOL_WINDOW_ID = "REST Client";
  private final Project myProject;
  private RestClientRequest myRequest = new RestClientRequest();

  public RESTClient(@NotNull Project project) {
    myProject = project;
  }

  public void show() {
    // The action reads myRequest through a supplier on each use, so it sees a request imported
    // later.
    OpenInScratchFileAction action = new OpenInScratchFileAction(() -> myRequest);
    ActionManager.getInstance().registerAction(action.getId(), action);
    ToolWindowManager.getInstance(myProject).getToolWindow(TOOL_WINDOW_ID).show(null);
  }

  public void importRequest(@NotNull VirtualFile file) {
    try {
      myRequest = RestClientSerializer.loadFromFile(file);
    }
    catch (RestClientSerializer.RestClientSerializationException e) {
      Messages.showErrorDialog(myProject, e.getMessage(), RestClientBundle.message("rest.client.import.request.title"));
      // On a load failure, the previous request is kept and no info message is shown.
      return;
    }
    Messages.showInfoMessage(myProject, HttpRequestPsiConverter.toPsiHttpRequest(myRequest), RestClientBundle.message("rest.client.request.title"));
  }
}
