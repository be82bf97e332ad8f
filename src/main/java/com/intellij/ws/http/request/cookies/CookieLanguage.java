/*
 * Single language instance, ID Cookie, shared by the cookie file type, parser definition and PSI
 * file.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.lang.Language;

public class CookieLanguage extends Language {
  public static final CookieLanguage INSTANCE = new CookieLanguage();

  private CookieLanguage() {
    super("Cookie");
  }
}
