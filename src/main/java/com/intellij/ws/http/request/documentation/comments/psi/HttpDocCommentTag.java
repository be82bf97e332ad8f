/*
 * Common PSI type for documentation tags, with a typed accept for HttpDocVisitor.
 */
package com.intellij.ws.http.request.documentation.comments.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface HttpDocCommentTag extends PsiElement {
  void accept(@NotNull HttpDocVisitor visitor);
}
