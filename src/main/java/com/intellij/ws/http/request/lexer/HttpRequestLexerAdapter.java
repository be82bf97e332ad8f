/*
 * Adapts _HttpRequestFileLexer, a FlexLexer, to the platform Lexer interface through FlexAdapter.
 */
package com.intellij.ws.http.request.lexer;

import com.intellij.lexer.FlexAdapter;

public class HttpRequestLexerAdapter extends FlexAdapter {
  public HttpRequestLexerAdapter() {
    super(new _HttpRequestFileLexer());
  }
}
