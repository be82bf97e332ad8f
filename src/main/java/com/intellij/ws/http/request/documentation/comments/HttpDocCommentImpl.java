package com.intellij.ws.http.request.documentation.comments;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocCommentTag;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Consecutive comment lines; their tags are parsed when first asked for.
 */
public class HttpDocCommentImpl extends LazyParseablePsiElement implements HttpDocComment {
  public HttpDocCommentImpl(@NotNull CharSequence text) {
    super(HttpRequestTokenTypeSets.LINE_COMMENT, text);
  }

  @NotNull
  @Override
  public List<HttpDocCommentTag> getTags() {
    List<HttpDocCommentTag> tags = new ArrayList<>();
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      PsiElement psi = child.getPsi();
      if (psi instanceof HttpDocCommentTag) tags.add((HttpDocCommentTag)psi);
    }
    return tags;
  }

  @Override
  public String toString() {
    return "HttpDocComment";
  }
}
