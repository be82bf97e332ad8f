/*
 * Opens the REST client for the project of an action event by fetching the project-level
 * RESTClient service and calling show on it. openRestClient is public and static, so other code
 * can open the client the same way and get it back.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.ws.rest.client.RESTClient;

import org.jetbrains.annotations.NotNull;

public class CreateRestClientAction extends DumbAwareAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    if (project != null) openRestClient(project);
  }

  @NotNull
  public static RESTClient openRestClient(@NotNull Project project) {
    // The service is per project, so repeated calls reuse one client rather than creating a new
    // one.
    RESTClient client = ServiceManager.getService(project, RESTClient.class);
    client.show();
    return client;
  }
}
