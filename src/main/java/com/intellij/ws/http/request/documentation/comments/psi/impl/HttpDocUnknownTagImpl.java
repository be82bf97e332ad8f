package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * A tag that the plug-in does not know, such as {@code @foo}.
 */
public class HttpDocUnknownTagImpl extends HttpDocCommentTagImpl {
  public HttpDocUnknownTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull HttpDocVisitor visitor) {
    visitor.visitCommentTag(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof HttpDocVisitor) {
      accept((HttpDocVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }
}
