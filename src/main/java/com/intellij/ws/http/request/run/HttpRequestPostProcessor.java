/*
 * Hook run after a request executes, receiving the sent request and a response file path that may
 * be null.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.project.Project;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequestPostProcessor {
  void process(@NotNull Project project, @NotNull RestClientRequest request, @Nullable String responseFile) throws IOException;
}
