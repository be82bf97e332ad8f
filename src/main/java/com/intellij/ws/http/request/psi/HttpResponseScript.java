package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.HttpRequestPsiUtils;

import org.jetbrains.annotations.Nullable;

public interface HttpResponseScript extends PsiElement {
  @Nullable
  default HttpScriptBody getScriptBody() {
    return HttpRequestPsiUtils.findChild(this, HttpScriptBody.class);
  }
}
