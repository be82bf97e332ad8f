/*
 * Header value node spanning value text, semicolons and variables; option lookup by name is
 * delegated to HttpRequestPsiImplUtil.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpHeaderFieldValue extends PsiElement {
  @Nullable
  default String getHeaderFieldOption(@NotNull String optionName) {
    return HttpRequestPsiImplUtil.getHeaderFieldOption(this, optionName);
  }
}
