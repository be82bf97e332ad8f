/*
 * One part between two boundaries of a multipart body, holding the part's own headers and an
 * optional message group. Lookups by header name, the description and the content type are
 * delegated to HttpRequestPsiImplUtil.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpMultipartField extends PsiElement {
  @NotNull
  default List<HttpHeaderField> getHeaderFieldList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpHeaderField.class);
  }

  /**
   * Null for a part that has headers but no text or input file.
   */
  @Nullable
  default HttpRequestMessagesGroup getRequestMessagesGroup() {
    return PsiTreeUtil.getChildOfType(this, HttpRequestMessagesGroup.class);
  }

  @NotNull
  default List<HttpRequestMessage> getRequestMessages() {
    return HttpRequestPsiImplUtil.getRequestMessages(this);
  }

  @Nullable
  default HttpHeaderFieldValue getMultipartFieldDescription() {
    return HttpRequestPsiImplUtil.getMultipartFieldDescription(this);
  }

  @Nullable
  default HttpHeaderField getHeaderField(@NotNull String name) {
    // Searches only this part's headers, not the enclosing request's.
    return HttpRequestPsiImplUtil.getHeaderField(getHeaderFieldList(), name);
  }

  @Nullable
  default String getContentType(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getContentType(this, substitutor);
  }
}
