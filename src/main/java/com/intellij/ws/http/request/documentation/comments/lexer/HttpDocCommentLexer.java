package com.intellij.ws.http.request.documentation.comments.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.COMMENT_START;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.COMMENT_TEXT;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_COOKIE_JAR;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_LOG_RESPONSE;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.NO_REDIRECT;
import static com.intellij.ws.http.request.documentation.comments.HttpDocCommentElementTypes.UNKNOWN;

/**
 * Splits comment lines into their starts ({@code #} or {@code //}), words and {@code @tags}.
 */
public class HttpDocCommentLexer extends LexerBase {
  private static final Map<String, IElementType> TAGS =
    Map.of("@no-redirect", NO_REDIRECT, "@no-log", NO_LOG_RESPONSE, "@no-cookie-jar", NO_COOKIE_JAR);

  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private IElementType myType;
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
    if (myStart >= myBufferEnd) {
      myType = null;
      return;
    }
    char c = myBuffer.charAt(myStart);
    if (Character.isWhitespace(c)) {
      while (myEnd < myBufferEnd && Character.isWhitespace(myBuffer.charAt(myEnd))) {
        if (myBuffer.charAt(myEnd++) == '\n') myLineStart = true;
      }
      myType = TokenType.WHITE_SPACE;
      return;
    }
    boolean lineStart = myLineStart;
    myLineStart = false;
    if (lineStart && (c == '#' || c == '/' && myStart + 1 < myBufferEnd && myBuffer.charAt(myStart + 1) == '/')) {
      if (c == '/') myEnd += 2;
      else while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) == '#') myEnd++;
      myType = COMMENT_START;
      return;
    }
    if (c == '@') {
      while (++myEnd < myBufferEnd && (Character.isLetterOrDigit(myBuffer.charAt(myEnd)) || myBuffer.charAt(myEnd) == '-')) ;
      if (myEnd > myStart + 1) {
        myType = TAGS.getOrDefault(myBuffer.subSequence(myStart, myEnd).toString(), UNKNOWN);
        return;
      }
    }
    while (myEnd < myBufferEnd && !Character.isWhitespace(myBuffer.charAt(myEnd))) myEnd++;
    myType = COMMENT_TEXT;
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
