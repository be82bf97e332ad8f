/*
 * Registers the HTTP request language's parsing pieces with the platform: the lexer adapter,
 * HttpRequestParser, the file node type, comment tokens, and the factories that turn AST nodes
 * into PSI elements and files. The platform calls these methods and passes FILE to the parser as
 * its root type.
 */
package com.intellij.ws.http.request.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.ws.http.request.HttpRequestLanguage;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes;
import com.intellij.ws.http.request.documentation.comments.HttpDocElementType;
import com.intellij.ws.http.request.lexer.HttpRequestLexerAdapter;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import org.jetbrains.annotations.NotNull;

public class HttpRequestParserDefinition implements ParserDefinition {
  /**
   * Root node type of every parsed file; one shared instance bound to the language.
   */
  public static final IFileElementType FILE = new IFileElementType(HttpRequestLanguage.INSTANCE);

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new HttpRequestLexerAdapter();
  }

  @NotNull
  @Override
  public PsiParser createParser(Project project) {
    return new HttpRequestParser();
  }

  @NotNull
  @Override
  public IFileElementType getFileNodeType() {
    return FILE;
  }

  @NotNull
  @Override
  public TokenSet getCommentTokens() {
    return HttpRequestTokenTypeSets.COMMENTS;
  }

  @NotNull
  @Override
  public TokenSet getStringLiteralElements() {
    // No token is treated as a string literal.
    return TokenSet.EMPTY;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    // Doc-comment node types go to their own factory and every other node goes to the request
    // element factory, so a doc node type must extend HttpDocElementType to reach the doc factory.
    if (node.getElementType() instanceof HttpDocElementType) return HttpDocCommentElementTypes.Factory.createElement(node);
    return HttpRequestElementTypes.Factory.createElement(node);
  }

  @NotNull
  @Override
  public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
    return new HttpRequestPsiFile(viewProvider);
  }
}
