/*
 * Shared token and element-type sets for the request language, plus a line-comment type that is
 * parsed lazily. A comment is kept in the tree as a single unparsed node holding its text. When
 * its contents are needed, it is parsed into doc-comment structure by a separate doc-comment lexer
 * and parser.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.ws.http.request.HttpRequestLanguage;
import com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes;
import com.intellij.ws.http.request.documentation.comments.HttpDocCommentImpl;
import com.intellij.ws.http.request.documentation.comments.lexer.HttpDocCommentLexer;
import com.intellij.ws.http.request.documentation.comments.parser.HttpDocCommentParser;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestTokenTypeSets {
  ILazyParseableElementType LINE_COMMENT = new ILazyParseableElementType("LINE_COMMENT") {
    @NotNull
    @Override
    public Language getLanguage() {
      return HttpRequestLanguage.INSTANCE;
    }

    @Override
    public ASTNode parseContents(@NotNull ASTNode chameleon) {
      // The project comes from the node's parent PSI, so this needs a node that already sits under
      // a parent.
      final PsiElement parentElement = chameleon.getTreeParent().getPsi();

      final PsiParser parser = new HttpDocCommentParser();
      final HttpDocCommentLexer lexer = new HttpDocCommentLexer();

      // The builder lexes only the comment's own text, using the doc-comment lexer rather than the
      // request lexer.
      final PsiBuilder builder =
        PsiBuilderFactory.getInstance().createBuilder(parentElement.getProject(), chameleon, lexer, getLanguage(), chameleon.getText());
      // The parser builds a root node of this type around the content. Its first child is returned
      // so that the content hangs directly under the existing comment node instead of under a
      // second wrapper.
      return parser.parse(this, builder).getFirstChildNode();
    }

    @Override
    public ASTNode createNode(CharSequence text) {
      // Each line comment in the tree is created as the doc-comment implementation, which holds
      // the raw text until it is first parsed.
      return new HttpDocCommentImpl(text);
    }
  };

  TokenSet WHITESPACES = TokenSet.WHITE_SPACE;
  /**
   * The lazy comment type is the only member of this set.
   */
  TokenSet COMMENTS = TokenSet.create(LINE_COMMENT);
  TokenSet VARIABLE_BRACES = TokenSet.create(HttpRequestElementTypes.LBRACES, HttpRequestElementTypes.RBRACES);
  TokenSet HEADER = TokenSet.create(HttpRequestElementTypes.FIELD_NAME, HttpRequestElementTypes.FIELD_VALUE);
  TokenSet DOC_TAGS = TokenSet.create(HttpDocCommentElementTypes.NO_REDIRECT, HttpDocCommentElementTypes.NO_LOG_RESPONSE,
                                      HttpDocCommentElementTypes.NO_COOKIE_JAR);
  TokenSet METHODS = TokenSet.create(HttpRequestElementTypes.GET, HttpRequestElementTypes.HEAD, HttpRequestElementTypes.POST,
                                     HttpRequestElementTypes.PUT, HttpRequestElementTypes.DELETE, HttpRequestElementTypes.CONNECT,
                                     HttpRequestElementTypes.OPTIONS, HttpRequestElementTypes.TRACE, HttpRequestElementTypes.PATCH);
}
