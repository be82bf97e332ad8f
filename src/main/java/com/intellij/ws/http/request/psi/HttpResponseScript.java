/*
 * PSI interface whose getScriptBody returns the first direct HttpScriptBody child, or null when
 * there is none.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

public interface HttpResponseScript extends PsiElement {
  @Nullable
  default HttpScriptBody getScriptBody() {
    return PsiTreeUtil.getChildOfType(this, HttpScriptBody.class);
  }
}
