/*
 * PSI element for the no-redirect tag; an HttpDocVisitor reaches visitNoRedirectTag, which by
 * default continues to visitCommentTag and then visitElement.
 */
package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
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
}
