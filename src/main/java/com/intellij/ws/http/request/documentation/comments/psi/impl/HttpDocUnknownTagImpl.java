/*
 * PSI element for a tag of no known kind; it skips the specific callbacks and sends an
 * HttpDocVisitor straight to visitCommentTag.
 */
package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

public class HttpDocUnknownTagImpl extends HttpDocCommentTagImpl {
  public HttpDocUnknownTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull HttpDocVisitor visitor) {
    visitor.visitCommentTag(this);
  }
}
