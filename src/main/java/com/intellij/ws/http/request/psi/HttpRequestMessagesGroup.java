package com.intellij.ws.http.request.psi;

import com.intellij.ws.http.request.HttpRequestPsiUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestMessagesGroup extends HttpRequestBody {
  @NotNull
  default List<HttpRequestMessage> getRequestMessageList() {
    return HttpRequestPsiUtils.findChildren(this, HttpRequestMessage.class);
  }
}
