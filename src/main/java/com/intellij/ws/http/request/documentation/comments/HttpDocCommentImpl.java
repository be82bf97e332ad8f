/*
 * A line comment whose text is stored raw and parsed lazily into children under the LINE_COMMENT
 * element type. getTags reads the tag nodes from that parsed tree.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocCommentTag;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HttpDocCommentImpl extends LazyParseablePsiElement implements HttpDocComment {
  public HttpDocCommentImpl(@NotNull CharSequence text) {
    super(HttpRequestTokenTypeSets.LINE_COMMENT, text);
  }

  @NotNull
  @Override
  public List<HttpDocCommentTag> getTags() {
    // Only direct children are searched, which matches the flat tree that HttpDocCommentParser
    // builds.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpDocCommentTag.class);
  }

  @Override
  public String toString() {
    return "HttpDocComment";
  }
}
