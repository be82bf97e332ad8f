/*
 * PSI interface for a response handler node; its accessors return the first direct child of a
 * given type, or null, and delegate the script holder lookup to HttpRequestPsiImplUtil.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.Nullable;

public interface HttpResponseHandler extends PsiElement {
  @Nullable
  default HttpResponseScript getResponseScript() {
    return PsiTreeUtil.getChildOfType(this, HttpResponseScript.class);
  }

  @Nullable
  default HttpFilePath getFilePath() {
    return PsiTreeUtil.getChildOfType(this, HttpFilePath.class);
  }

  /**
   * The lookup lives in the shared utility, so implementing classes inherit it unchanged.
   */
  @Nullable
  default PsiElement getResponseScriptHolder() {
    return HttpRequestPsiImplUtil.getResponseScriptHolder(this);
  }
}
