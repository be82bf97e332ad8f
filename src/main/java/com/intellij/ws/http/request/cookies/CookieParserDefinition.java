/*
 * Wires the cookie language into platform parsing. It supplies the lexer through its FlexAdapter,
 * CookieParser for the tree, a file node type owned by CookieLanguage, CookieElementTypes.Factory
 * for PSI elements and CookieStorageFile as the file. Declaring COMMENT as comment tokens lets
 * PsiBuilder skip them, so the parser never meets comment lines; the language has no string
 * literal tokens.
 */
package com.intellij.ws.http.request.cookies;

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
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;

import org.jetbrains.annotations.NotNull;

public class CookieParserDefinition implements ParserDefinition {
  private static final IFileElementType FILE = new IFileElementType(CookieLanguage.INSTANCE);

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new CookieStorageLexerAdapter();
  }

  @NotNull
  @Override
  public PsiParser createParser(Project project) {
    return new CookieParser();
  }

  @NotNull
  @Override
  public IFileElementType getFileNodeType() {
    return FILE;
  }

  @NotNull
  @Override
  public TokenSet getCommentTokens() {
    return TokenSet.create(CookieElementTypes.COMMENT);
  }

  @NotNull
  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.EMPTY;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    return CookieElementTypes.Factory.createElement(node);
  }

  @NotNull
  @Override
  public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
    return new CookieStorageFile(viewProvider);
  }
}
