package com.intellij.ws.http.request.psi;

import com.intellij.ws.http.request.HttpRequestPsiUtils;

import org.jetbrains.annotations.Nullable;

public interface HttpInputFile extends HttpRequestMessage {
  @Nullable
  default HttpFilePath getFilePath() {
    return HttpRequestPsiUtils.findChild(this, HttpFilePath.class);
  }
}
