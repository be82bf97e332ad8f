/*
 * Path node of a request target, made of separators and segments; HttpRequestPsiImplUtil builds
 * its path string with variables substituted.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;

public interface HttpPathAbsolute extends PsiElement {
  @NotNull
  default String getHttpPath(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getHttpPath(this, substitutor);
  }
}
