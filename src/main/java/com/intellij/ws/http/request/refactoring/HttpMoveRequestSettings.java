/*
 * Immutable pair of the request block to move and its target path, read by
 * HttpMoveRequestProcessor, which converts the path to system-independent form before use.
 */
package com.intellij.ws.http.request.refactoring;

import com.intellij.ws.http.request.psi.HttpRequestBlock;

import org.jetbrains.annotations.NotNull;

public class HttpMoveRequestSettings {
  private final HttpRequestBlock myRequest;
  private final String myTargetPath;

  public HttpMoveRequestSettings(@NotNull HttpRequestBlock request, @NotNull String targetPath) {
    myRequest = request;
    myTargetPath = targetPath;
  }

  @NotNull
  public HttpRequestBlock getRequest() {
    return myRequest;
  }

  @NotNull
  public String getTargetPath() {
    return myTargetPath;
  }
}
