package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.Nullable;

public interface HttpResponseHandler extends PsiElement {
  @Nullable
  default HttpResponseScript getResponseScript() {
    return HttpRequestPsiUtils.findChild(this, HttpResponseScript.class);
  }

  @Nullable
  default HttpFilePath getFilePath() {
    return HttpRequestPsiUtils.findChild(this, HttpFilePath.class);
  }

  @Nullable
  default PsiElement getResponseScriptHolder() {
    return HttpRequestPsiImplUtil.getResponseScriptHolder(this);
  }
}
