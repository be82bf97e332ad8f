/*
 * PSI element for another HTTP doc comment tag, created from its AST node. Visiting goes through
 * two accept overloads: an HttpDocVisitor is dispatched to visitNoLogResponseTag, and every other
 * PsiElementVisitor falls back to the behaviour inherited from the common comment tag class.
 */
package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoLogResponseTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

public class HttpDocNoLogResponseTagImpl extends HttpDocCommentTagImpl implements HttpDocNoLogResponseTag {

  public HttpDocNoLogResponseTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull HttpDocVisitor visitor) {
    visitor.visitNoLogResponseTag(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Without this type check, an HttpDocVisitor typed as PsiElementVisitor would only see the
    // generic element visit and skip its tag-specific method.
    if (visitor instanceof HttpDocVisitor) {
      accept((HttpDocVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

}
