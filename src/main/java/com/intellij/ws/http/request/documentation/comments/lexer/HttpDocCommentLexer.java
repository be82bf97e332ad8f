/*
 * Splits documentation-comment text into whitespace, comment-start markers, @tags and plain words,
 * one token per advance. A marker, either '//' or a run of '#', counts only as the first non-blank
 * token of a line. An @word is looked up in TAGS by exact spelling, and unmatched ones become
 * UNKNOWN. getState is always 0, and start treats its offset as a line start.
 */
package com.intellij.ws.http.request.documentation.comments.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HttpDocCommentLexer extends LexerBase {
  private static final Map<String, IElementType> TAGS = Map.of("@no-redirect", HttpDocCommentElementTypes.NO_REDIRECT,
    "@no-log", HttpDocCommentElementTypes.NO_LOG_RESPONSE, "@no-cookie-jar", HttpDocCommentElementTypes.NO_COOKIE_JAR);

  private CharSequence myBuffer;
  private int myStart, myEnd, myBufferEnd;
  private IElementType myType;
  /**
   * Set by start and by any '\n' inside a whitespace token; cleared by the next non-whitespace
   * token.
   */
  private boolean myLineStart;

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = startOffset;
    myBufferEnd = endOffset;
    myLineStart = true;
    advance();
  }

  @Override
  public void advance() {
    myStart = myEnd;
    myType = myStart < myBufferEnd ? nextType() : null;
  }

  private IElementType nextType() {
    char c = myBuffer.charAt(myStart);
    if (Character.isWhitespace(c)) {
      while (myEnd < myBufferEnd && Character.isWhitespace(myBuffer.charAt(myEnd))) {
        if (myBuffer.charAt(myEnd++) == '\n') myLineStart = true;
      }
      return TokenType.WHITE_SPACE;
    }
    boolean lineStart = myLineStart;
    myLineStart = false;
    if (lineStart && (c == '#' || c == '/' && myStart + 1 < myBufferEnd && myBuffer.charAt(myStart + 1) == '/')) {
      // '//' takes exactly two chars, so in '///x' the rest, '/x', is COMMENT_TEXT. A '#' run
      // takes every '#', so '###' is one marker.
      if (c == '/') {
        myEnd += 2;
      }
      else {
        while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) == '#') myEnd++;
      }
      return HttpDocCommentElementTypes.COMMENT_START;
    }
    // The tag name is the run of letters, digits and '-' after '@', so '@no-log,' gives '@no-log'
    // and then ','. A lone '@' matches nothing and falls through to plain text.
    if (c == '@') {
      while (++myEnd < myBufferEnd && (Character.isLetterOrDigit(myBuffer.charAt(myEnd)) || myBuffer.charAt(myEnd) == '-')) ;
      if (myEnd > myStart + 1) return TAGS.getOrDefault(myBuffer.subSequence(myStart, myEnd).toString(), HttpDocCommentElementTypes.UNKNOWN);
    }
    while (myEnd < myBufferEnd && !Character.isWhitespace(myBuffer.charAt(myEnd))) myEnd++;
    return HttpDocCommentElementTypes.COMMENT_TEXT;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myType;
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @NotNull
  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }
}
