/*
 * Adapts CookieStorageLexer to the platform Lexer API through FlexAdapter, with one lexer instance
 * per adapter.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.lexer.FlexAdapter;

public class CookieStorageLexerAdapter extends FlexAdapter {
  public CookieStorageLexerAdapter() {
    super(new CookieStorageLexer());
  }
}
