package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequest extends PsiElement {
  @Nullable
  default HttpMethod getMethod() {
    return HttpRequestPsiUtils.findChild(this, HttpMethod.class);
  }

  @Nullable
  default HttpRequestTarget getRequestTarget() {
    return HttpRequestPsiUtils.findChild(this, HttpRequestTarget.class);
  }

  @NotNull
  default List<HttpHeaderField> getHeaderFieldList() {
    return HttpRequestPsiUtils.findChildren(this, HttpHeaderField.class);
  }

  @Nullable
  default HttpRequestBody getRequestBody() {
    return HttpRequestPsiUtils.findChild(this, HttpRequestBody.class);
  }

  @Nullable
  default HttpResponseHandler getResponseHandler() {
    return HttpRequestPsiUtils.findChild(this, HttpResponseHandler.class);
  }

  @NotNull
  default List<HttpDifferenceFile> getDifferenceFileList() {
    return HttpRequestPsiUtils.findChildren(this, HttpDifferenceFile.class);
  }

  @NotNull
  default String getHttpMethod() {
    return HttpRequestPsiImplUtil.getHttpMethod(this);
  }

  @Nullable
  default String getHttpUrl(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getHttpUrl(this, substitutor);
  }

  @Nullable
  default String getHttpHost(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getHttpHost(this, substitutor);
  }

  @Nullable
  default HttpHeaderField getHeaderField(@NotNull String name) {
    return HttpRequestPsiImplUtil.getHeaderField(getHeaderFieldList(), name);
  }

  @Nullable
  default String getMimeType() {
    return HttpRequestPsiImplUtil.getMimeType(this);
  }
}
