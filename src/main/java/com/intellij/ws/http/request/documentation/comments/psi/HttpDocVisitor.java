/*
 * Visitor over documentation tags. Each specific callback forwards to visitCommentTag, and that
 * forwards to visitElement, so overriding visitCommentTag alone catches every tag, including
 * unknown ones.
 */
package com.intellij.ws.http.request.documentation.comments.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class HttpDocVisitor extends PsiElementVisitor {
  public void visitNoRedirectTag(@NotNull HttpDocNoRedirectTag tag) {
    visitCommentTag(tag);
  }

  public void visitNoLogResponseTag(@NotNull HttpDocNoLogResponseTag tag) {
    visitCommentTag(tag);
  }

  public void visitNoCookieJarTag(@NotNull HttpDocNoCookieJarTag tag) {
    visitCommentTag(tag);
  }

  public void visitCommentTag(@NotNull HttpDocCommentTag tag) {
    visitElement(tag);
  }
}
