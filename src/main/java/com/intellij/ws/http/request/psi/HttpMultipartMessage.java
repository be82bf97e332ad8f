package com.intellij.ws.http.request.psi;

import com.intellij.ws.http.request.HttpRequestPsiUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpMultipartMessage extends HttpRequestBody {
  @NotNull
  default List<HttpMultipartField> getMultipartFieldList() {
    return HttpRequestPsiUtils.findChildren(this, HttpMultipartField.class);
  }
}
