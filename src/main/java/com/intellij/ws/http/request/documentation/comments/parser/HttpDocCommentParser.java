package com.intellij.ws.http.request.documentation.comments.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_COOKIE_JAR;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_COOKIE_JAR_TAG;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_LOG_RESPONSE;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_LOG_RESPONSE_TAG;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_REDIRECT;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_REDIRECT_TAG;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.UNKNOWN;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.UNKNOWN_TAG;

/**
 * Wraps each tag token of a comment in its tag element.
 */
public class HttpDocCommentParser implements PsiParser {
  private static final Map<IElementType, IElementType> TAGS = Map.of(
    NO_REDIRECT, NO_REDIRECT_TAG, NO_LOG_RESPONSE, NO_LOG_RESPONSE_TAG, NO_COOKIE_JAR, NO_COOKIE_JAR_TAG, UNKNOWN, UNKNOWN_TAG);

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker rootMarker = builder.mark();
    while (!builder.eof()) {
      IElementType tag = TAGS.get(builder.getTokenType());
      PsiBuilder.Marker marker = tag != null ? builder.mark() : null;
      builder.advanceLexer();
      if (marker != null) marker.done(tag);
    }
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }
}
