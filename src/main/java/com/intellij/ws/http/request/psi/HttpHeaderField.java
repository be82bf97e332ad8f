/*
 * Header line node with accessors for its name and value children.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpHeaderField extends PsiElement {
  /**
   * Never null in parsed trees: the parser builds a header only at a field-name token and always
   * wraps that token as the first child.
   */
  @NotNull
  default HttpHeaderFieldName getHeaderFieldName() {
    return PsiTreeUtil.getChildOfType(this, HttpHeaderFieldName.class);
  }

  /**
   * Null when no value tokens follow the colon, since the value node is made only from those
   * tokens.
   */
  @Nullable
  default HttpHeaderFieldValue getHeaderFieldValue() {
    return PsiTreeUtil.getChildOfType(this, HttpHeaderFieldValue.class);
  }

  @NotNull
  default String getName() {
    return HttpRequestPsiImplUtil.getName(this);
  }

  @NotNull
  default String getValue(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getValue(this, substitutor);
  }
}
