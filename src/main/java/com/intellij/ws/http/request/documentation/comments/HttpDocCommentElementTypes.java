/*
 * Defines the syntax-tree types for doc comments in HTTP request files, and builds their tree
 * elements. There are node types for tags and token types for the comment start, the comment text
 * and the tag keywords. Factory turns a tag node into its PSI implementation by matching the
 * node's type against the four tag constants.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.documentation.comments.psi.impl.HttpDocNoCookieJarTagImpl;
import com.intellij.ws.http.request.documentation.comments.psi.impl.HttpDocNoLogResponseTagImpl;
import com.intellij.ws.http.request.documentation.comments.psi.impl.HttpDocNoRedirectTagImpl;
import com.intellij.ws.http.request.documentation.comments.psi.impl.HttpDocUnknownTagImpl;
import com.intellij.ws.http.request.psi.HttpRequestTokenType;

public interface HttpDocCommentElementTypes {
  IElementType COMMENT_TAG = new HttpDocElementType("COMMENT_TAG");

  IElementType NO_COOKIE_JAR_TAG = new HttpDocElementType("NO_COOKIE_JAR_TAG");
  IElementType NO_LOG_RESPONSE_TAG = new HttpDocElementType("NO_LOG_RESPONSE_TAG");
  IElementType NO_REDIRECT_TAG = new HttpDocElementType("NO_REDIRECT_TAG");
  IElementType UNKNOWN_TAG = new HttpDocElementType("UNKNOWN_TAG");

  /**
   * Unlike the tag constants above, which are HttpDocElementType nodes, these are
   * HttpRequestTokenType leaf tokens.
   */
  IElementType COMMENT_START = new HttpRequestTokenType("COMMENT_START");

  IElementType COMMENT_TEXT = new HttpRequestTokenType("COMMENT_TEXT");

  IElementType NO_COOKIE_JAR = new HttpRequestTokenType("NO_COOKIE_JAR");
  IElementType NO_LOG_RESPONSE = new HttpRequestTokenType("NO_LOG_RESPONSE");
  IElementType NO_REDIRECT = new HttpRequestTokenType("NO_REDIRECT");

  IElementType UNKNOWN = new HttpRequestTokenType("UNKNOWN");

  class Factory {
    /**
     * Types are compared by reference, so each constant must stay a single shared instance. Any
     * type without a branch here, COMMENT_TAG included, ends in the AssertionError rather than a
     * null element.
     */
    public static PsiElement createElement(final ASTNode node) {
      final IElementType type = node.getElementType();
      if (type == NO_COOKIE_JAR_TAG) {
        return new HttpDocNoCookieJarTagImpl(node);
      }
      if (type == NO_LOG_RESPONSE_TAG) {
        return new HttpDocNoLogResponseTagImpl(node);
      }
      if (type == NO_REDIRECT_TAG) {
        return new HttpDocNoRedirectTagImpl(node);
      }
      if (type == UNKNOWN_TAG) {
        return new HttpDocUnknownTagImpl(node);
      }
      throw new AssertionError("Unknown element type: " + type);
    }
  }
}
