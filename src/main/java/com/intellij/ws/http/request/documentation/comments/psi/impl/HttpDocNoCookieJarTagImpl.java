/*
 * PSI element for one kind of HTTP doc comment tag, built from its AST node. Its two accept
 * overloads cooperate so an HttpDocVisitor always reaches visitNoCookieJarTag, while any other
 * visitor gets the inherited tag handling.
 */
package com.intellij.ws.http.request.documentation.comments.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoCookieJarTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocVisitor;

import org.jetbrains.annotations.NotNull;

public class HttpDocNoCookieJarTagImpl extends HttpDocCommentTagImpl implements HttpDocNoCookieJarTag {

  public HttpDocNoCookieJarTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull HttpDocVisitor visitor) {
    visitor.visitNoCookieJarTag(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // The runtime check catches an HttpDocVisitor passed under the general PsiElementVisitor type
    // and sends it to the tag-specific callback rather than generic element visiting.
    if (visitor instanceof HttpDocVisitor) {
      accept((HttpDocVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
