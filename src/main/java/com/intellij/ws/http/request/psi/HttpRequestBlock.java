/*
 * Navigable wrapper around one request; getRequest is not null because the parser nests exactly
 * one REQUEST in each block.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestBlock extends NavigatablePsiElement {
  @NotNull
  default HttpRequest getRequest() {
    return PsiTreeUtil.getChildOfType(this, HttpRequest.class);
  }
}
