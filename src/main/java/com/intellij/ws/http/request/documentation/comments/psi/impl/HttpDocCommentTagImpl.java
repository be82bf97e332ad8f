/*
 * Base PSI class for documentation tags. Its public accept sends an HttpDocVisitor to the
 * subclass's typed accept, so each tag kind picks its own callback. Any other PsiElementVisitor
 * gets the behaviour inherited from ASTWrapperPsiElement.
 */
package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocCommentTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class HttpDocCommentTagImpl extends ASTWrapperPsiElement implements HttpDocCommentTag {
  public HttpDocCommentTagImpl(@NotNull ASTNode node) {
    super(node);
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
