/*
 * Adapts one HTTP request from PSI to the execution config, so a single request runs through the
 * same path as a configuration with many; its context is the request's containing file.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.rest.client.RestClientBundle;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpSingleRequestExecutionConfig implements HttpRequestExecutionConfig {
  private final HttpRequest myRequest;

  public HttpSingleRequestExecutionConfig(@NotNull HttpRequest request) {
    myRequest = request;
  }

  @NotNull
  @Override
  public String getActionText(@Nullable String environment) {
    // A null or empty environment picks the message without an environment.
    return StringUtil.isEmpty(environment)
           ? RestClientBundle.message("http.request.run.action.without.environment")
           : RestClientBundle.message("http.request.run.action.with.environment", environment);
  }

  @NotNull
  @Override
  public PsiFile getContext() {
    return myRequest.getContainingFile();
  }

  @NotNull
  @Override
  public String getName(@NotNull HttpRequestVariableSubstitutor substitutor) {
    // Joins the method and the substituted URL with a space; a null URL leaves just the method and
    // the space, e.g. "GET ".
    return myRequest.getHttpMethod() + " " + StringUtil.notNullize(myRequest.getHttpUrl(substitutor));
  }

  @NotNull
  @Override
  public List<HttpRequest> getRequests() {
    // Always a one-element immutable list.
    return Collections.singletonList(myRequest);
  }
}
