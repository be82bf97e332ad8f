/*
 * Message made of an input sign and an optional path; getFilePath is null when no path text
 * follows the sign.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

public interface HttpInputFile extends HttpRequestMessage {
  @Nullable
  default HttpFilePath getFilePath() {
    return PsiTreeUtil.getChildOfType(this, HttpFilePath.class);
  }
}
