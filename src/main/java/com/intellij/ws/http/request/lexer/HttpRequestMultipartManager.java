package com.intellij.ws.http.request.lexer;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;

/**
 * Class, which is responsible for detect boundary of multipart message.
 */
public class HttpRequestMultipartManager {

  private boolean myIsStarted = false;
  private CharSequence myBoundary = null;

  public HttpRequestMultipartManager() {
  }

  public void start() {
    myIsStarted = true;
  }

  public boolean isStarted() {
    return myIsStarted;
  }

  public boolean isStartedAndDefined() {
    return isStarted() && myBoundary != null;
  }

  public boolean isMultipartBoundary(CharSequence text) {
    return StringUtil.startsWith(text, myBoundary);
  }

  /**
   * Only in the multipart body state, with a boundary set, does a line starting with it become
   * MESSAGE_BOUNDARY and switch to the part headers state. Everything else stays MESSAGE_TEXT.
   */
  public IElementType tryDetectBoundary(_HttpRequestFileLexer self) {
    if (self.yystate() == _HttpRequestFileLexer.MULTIPART_BODY &&
        isStartedAndDefined() &&
        isMultipartBoundary(self.yytext())) {
      self.switchState(_HttpRequestFileLexer.PART_HEADERS);
      return HttpRequestElementTypes.MESSAGE_BOUNDARY;
    } else {
      return HttpRequestElementTypes.MESSAGE_TEXT;
    }
  }

  /**
   * Ignored until start() is called. For boundary="abc" the stored value is "--abc". One matching
   * quote character at each end is stripped, but the two need not be the same kind. A lone quote
   * is kept as is.
   */
  public void trySetBoundary(_HttpRequestFileLexer self) {
    if (isStarted()) {
      CharSequence option = self.yytext();
      if (StringUtil.startsWith(option, "boundary=")) {
        CharSequence boundary = option.subSequence("boundary=".length(), option.length());
        int length = boundary.length();
        if (length > 1 && isQuote(boundary.charAt(0)) && isQuote(boundary.charAt(length - 1))) {
          boundary = boundary.subSequence(1, length - 1);
        }
        myBoundary = "--" + boundary;
      }
    }
  }

  private static boolean isQuote(char ch) {
    return ch == '\'' || ch == '"';
  }

  /**
   * Clears both the started flag and the boundary, so the next message must call start() and set
   * its own boundary.
   */
  public void reset() {
    myIsStarted = false;
    myBoundary = null;
  }

}
