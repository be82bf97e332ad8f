/*
 * Colors cookie storage text by token type. The editor lexes with the cookie lexer adapter and
 * maps each token to at most one attribute key, which falls back to the platform's identifier,
 * line comment or bad character colors.
 */
package com.intellij.ws.http.request.cookies.highlighting;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.cookies.CookieStorageLexerAdapter;
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;

import org.jetbrains.annotations.NotNull;

public class CookieSyntaxHighlighter extends SyntaxHighlighterBase {
  public static final TextAttributesKey COOKIE_TOKEN =
    TextAttributesKey.createTextAttributesKey("COOKIE_TOKEN", DefaultLanguageHighlighterColors.IDENTIFIER);
  public static final TextAttributesKey COMMENT =
    TextAttributesKey.createTextAttributesKey("COOKIE_COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT);
  public static final TextAttributesKey BAD_CHARACTER =
    TextAttributesKey.createTextAttributesKey("COOKIE_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);

  /**
   * These single-entry arrays are shared constants returned directly by getTokenHighlights, so
   * callers must not modify them.
   */
  private static final TextAttributesKey[] BAD_CHAR_KEYS = new TextAttributesKey[]{BAD_CHARACTER};

  private final static TextAttributesKey[] COOKIE_TOKEN_KEYS = new TextAttributesKey[]{COOKIE_TOKEN};
  private final static TextAttributesKey[] COMMENT_KEYS = new TextAttributesKey[]{COMMENT};
  private final static TextAttributesKey[] EMPTY_KEYS = TextAttributesKey.EMPTY_ARRAY;

  @NotNull
  @Override
  public Lexer getHighlightingLexer() {
    // A new lexer per call, so separate highlighting passes do not share lexer state.
    return new CookieStorageLexerAdapter();
  }

  @NotNull
  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    // COOKIE_TOKEN here is the element type, not the attribute key of the same name declared
    // above.
    if (tokenType.equals(CookieElementTypes.COOKIE_TOKEN)) {
      return COOKIE_TOKEN_KEYS;
    }
    else if (tokenType.equals(CookieElementTypes.COMMENT)) {
      return COMMENT_KEYS;
    }
    else if (tokenType.equals(TokenType.BAD_CHARACTER)) {
      return BAD_CHAR_KEYS;
    }
    else {
      // Whitespace and every other token type get no attributes, leaving the editor's default text
      // colors.
      return EMPTY_KEYS;
    }
  }
}
