/*
 * Lexes a cookie jar by hand behind the FlexLexer interface, which FlexAdapter drives through
 * reset and advance. myState records whether the scan is at a line start, which decides both
 * comment detection and how whitespace is grouped into line breaks.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;

/**
 * '#' at a line start begins a comment; NEW_LINE takes the line break with the blank lines after it.
 */
class CookieStorageLexer implements FlexLexer {
  private static final int LINE_START = 0;
  private static final int IN_LINE = 1;

  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private int myState;

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myStart = myEnd = start;
    myBufferEnd = end;
    myState = initialState;
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return null;
    char c = myBuffer.charAt(myStart);
    int end = myStart, lastBreak = -1;
    // Measures the whitespace run from the token start and remembers its last newline, to decide
    // whether this token is a line break.
    for (; end < myBufferEnd && " \t\r\f\n".indexOf(myBuffer.charAt(end)) >= 0; end++) {
      if (myBuffer.charAt(end) == '\n') lastBreak = end;
    }
    // At a line start, a whitespace run holding a newline or reaching the buffer end is a line
    // break too, so blank lines with spaces fold into one NEW_LINE.
    if (c == '\n' || myState == LINE_START && (lastBreak >= 0 || end == myBufferEnd)) {
      // The token ends right after the run's last newline, leaving the next line's indentation to
      // the next token. For a newline, a newline, two spaces and x, NEW_LINE covers both breaks
      // and '  x' follows as text.
      myEnd = end == myBufferEnd ? end : lastBreak + 1;
      yybegin(LINE_START);
      return CookieElementTypes.NEW_LINE;
    }
    boolean comment = c == '#' && myState == LINE_START;
    yybegin(IN_LINE);
    if (c == '\t') {
      myEnd = myStart + 1;
      return CookieElementTypes.TAB;
    }
    // Text runs up to the next newline, and outside comments also up to a tab, so a comment line
    // keeps its tabs in one COMMENT token.
    for (myEnd = myStart; myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n' && (comment || myBuffer.charAt(myEnd) != '\t'); myEnd++);
    return comment ? CookieElementTypes.COMMENT : CookieElementTypes.COOKIE_TOKEN;
  }
}
