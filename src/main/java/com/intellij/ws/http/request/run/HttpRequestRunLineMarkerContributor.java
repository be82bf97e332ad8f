/*
 * Puts a run gutter icon on the first leaf of each HTTP request, offering actions to run it with
 * the default environment, with each environment named for the file, or without one. All these
 * actions share one single-request execution config built for that request.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.run.config.HttpRequestExecutionConfig;
import com.intellij.ws.http.request.run.config.HttpSingleRequestExecutionConfig;

import java.util.ArrayList;
import java.util.List;

import icons.RestClientIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestRunLineMarkerContributor extends RunLineMarkerContributor {
  @Nullable
  @Override
  public Info getInfo(@NotNull PsiElement element) {
    // Only leaves, which have no children, are considered, and only the one starting at the
    // request's start offset qualifies, so each request gets one marker, not one per token.
    HttpRequest request = element.getFirstChild() == null ? PsiTreeUtil.getParentOfType(element, HttpRequest.class) : null;
    if (request == null || request.getTextRange().getStartOffset() != element.getTextRange().getStartOffset()) return null;
    HttpRequestExecutionConfig config = new HttpSingleRequestExecutionConfig(request);
    List<AnAction> actions = new ArrayList<>();
    actions.add(new RunHttpRequestAction.RunRequestWithDefaultEnvAction(config));
    // Environment actions keep the order of getEnvironmentNames and sit between the default and
    // the no-environment entries.
    for (String environment : HttpRequestEnvironment.getEnvironmentNames(element.getProject(), element.getContainingFile())) {
      actions.add(new RunHttpRequestAction.RunRequestWithEnvAction(config, environment));
    }
    actions.add(new RunHttpRequestAction.RunRequestWithoutEnvAction(config));
    return new Info(RestClientIcons.Http_requests_run_configuration, actions.toArray(AnAction[]::new), null);
  }
}
