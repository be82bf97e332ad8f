/*
 * One query parameter: a key node and an optional value node, each read with variables
 * substituted.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpQueryParameter extends PsiElement {
  /**
   * Never null in parsed trees, since the parser makes a key node, possibly empty, for every
   * parameter.
   */
  @NotNull
  default HttpQueryParameterKey getQueryParameterKey() {
    return PsiTreeUtil.getChildOfType(this, HttpQueryParameterKey.class);
  }

  @Nullable
  default HttpQueryParameterValue getQueryParameterValue() {
    return PsiTreeUtil.getChildOfType(this, HttpQueryParameterValue.class);
  }

  @NotNull
  default String getKey(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getKey(this, substitutor);
  }

  /**
   * Nullable because a value node exists only after EQUALS: in '?a&b=1' only b has one.
   */
  @Nullable
  default String getValue(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getValue(this, substitutor);
  }
}
