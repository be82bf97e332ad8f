package com.intellij.ws.http.request.run;

import com.intellij.openapi.project.Project;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Records a request that was sent, with the name of its saved response in the history folder (null
 * when none was saved).
 */
public interface HttpRequestPostProcessor {
  void process(@NotNull Project project, @NotNull RestClientRequest request, @Nullable String responseFile) throws IOException;
}
