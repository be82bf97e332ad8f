/*
 * Path node shared by input files, difference files and response handlers; its display text and
 * references are computed in HttpRequestPsiImplUtil.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;

public interface HttpFilePath extends PsiElement {
  @NotNull
  default String getPresentablePath() {
    return HttpRequestPsiImplUtil.getPresentablePath(this);
  }

  @NotNull
  @Override
  default PsiReference[] getReferences() {
    return HttpRequestPsiImplUtil.getReferences(this);
  }
}
