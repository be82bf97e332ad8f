package com.intellij.ws.http.request.psi;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.ws.http.request.HttpRequestPsiUtils;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestBlock extends NavigatablePsiElement {
  @NotNull
  default HttpRequest getRequest() {
    return HttpRequestPsiUtils.findChild(this, HttpRequest.class);
  }
}
