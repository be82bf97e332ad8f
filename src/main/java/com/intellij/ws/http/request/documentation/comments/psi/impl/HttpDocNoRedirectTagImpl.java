package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoRedirectTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

public class HttpDocNoRedirectTagImpl extends HttpDocCommentTagImpl implements HttpDocNoRedirectTag {
  public HttpDocNoRedirectTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull HttpDocVisitor visitor) {
    visitor.visitNoRedirectTag(this);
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
