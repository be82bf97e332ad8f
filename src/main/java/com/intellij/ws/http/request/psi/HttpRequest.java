/*
 * A single request: an optional method and target, headers, at most one body, an optional response
 * handler and any difference files, in the order the parser reads them. Typed children are found
 * with PsiTreeUtil. String values such as the method, URL, host and MIME type are computed by
 * HttpRequestPsiImplUtil, with variables filled in by the given substitutor.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequest extends PsiElement {
  @Nullable
  default HttpMethod getMethod() {
    return PsiTreeUtil.getChildOfType(this, HttpMethod.class);
  }

  @Nullable
  default HttpRequestTarget getRequestTarget() {
    return PsiTreeUtil.getChildOfType(this, HttpRequestTarget.class);
  }

  @NotNull
  default List<HttpHeaderField> getHeaderFieldList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpHeaderField.class);
  }

  /**
   * Returns either a multipart message or a messages group, both of which are HttpRequestBody; the
   * parser builds at most one per request.
   */
  @Nullable
  default HttpRequestBody getRequestBody() {
    return PsiTreeUtil.getChildOfType(this, HttpRequestBody.class);
  }

  @Nullable
  default HttpResponseHandler getResponseHandler() {
    return PsiTreeUtil.getChildOfType(this, HttpResponseHandler.class);
  }

  @NotNull
  default List<HttpDifferenceFile> getDifferenceFileList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpDifferenceFile.class);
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

  /**
   * Matches against this request's direct header children only, so headers inside multipart parts
   * are not searched.
   */
  @Nullable
  default HttpHeaderField getHeaderField(@NotNull String name) {
    return HttpRequestPsiImplUtil.getHeaderField(getHeaderFieldList(), name);
  }

  @Nullable
  default String getMimeType() {
    return HttpRequestPsiImplUtil.getMimeType(this);
  }
}
