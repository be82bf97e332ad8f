/*
 * Describes what a run executes: the HTTP requests to send, the PSI file they come from, a name
 * that may use substituted variables, and the text of the run action.
 */
package com.intellij.ws.http.request.run.config;

import com.intellij.psi.PsiFile;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequestExecutionConfig {
  @NotNull
  String getActionText(@Nullable String environment);

  @NotNull
  PsiFile getContext();

  @NotNull
  String getName(@NotNull HttpRequestVariableSubstitutor substitutor);

  @NotNull
  List<HttpRequest> getRequests();
}
