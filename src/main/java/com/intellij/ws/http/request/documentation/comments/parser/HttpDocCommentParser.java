/*
 * Builds a flat tree: each tag token, known or UNKNOWN, is wrapped in its own node of the matching
 * tag type, and every other token stays a leaf directly under the root.
 */
package com.intellij.ws.http.request.documentation.comments.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HttpDocCommentParser implements PsiParser {
  private static final Map<IElementType, IElementType> TAGS = Map.of(
    HttpDocCommentElementTypes.NO_REDIRECT, HttpDocCommentElementTypes.NO_REDIRECT_TAG,
    HttpDocCommentElementTypes.NO_LOG_RESPONSE, HttpDocCommentElementTypes.NO_LOG_RESPONSE_TAG,
    HttpDocCommentElementTypes.NO_COOKIE_JAR, HttpDocCommentElementTypes.NO_COOKIE_JAR_TAG,
    HttpDocCommentElementTypes.UNKNOWN, HttpDocCommentElementTypes.UNKNOWN_TAG);

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker rootMarker = builder.mark();
    while (!builder.eof()) {
      IElementType tag = TAGS.get(builder.getTokenType());
      // The marker opens before advanceLexer and closes after it, so the node spans just that one
      // token; for example, '@no-log' becomes a NO_LOG_RESPONSE_TAG over a NO_LOG_RESPONSE token.
      PsiBuilder.Marker marker = tag != null ? builder.mark() : null;
      builder.advanceLexer();
      if (marker != null) marker.done(tag);
    }
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }
}
