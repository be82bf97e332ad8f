/*
 * Element types of the cookie language. The first group names the composite nodes CookieParser
 * builds, the second the tokens CookieStorageLexer emits. Factory turns a parsed node into PSI by
 * comparing its type by identity; types without their own branch get a plain ASTWrapperPsiElement.
 */
package com.intellij.ws.http.request.cookies.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.cookies.CookieLanguage;
import com.intellij.ws.http.request.cookies.psi.impl.CookieDateImpl;
import com.intellij.ws.http.request.cookies.psi.impl.CookieDomainImpl;
import com.intellij.ws.http.request.cookies.psi.impl.CookiePathImpl;
import com.intellij.ws.http.request.cookies.psi.impl.CookieRecordImpl;
import com.intellij.ws.http.request.cookies.psi.impl.MalformedCookieImpl;
import com.intellij.ws.http.request.cookies.psi.impl.RecordRestImpl;

public interface CookieElementTypes {
  /**
   * Types are compared by identity, so each must exist once; as interface constants they are
   * created a single time when the interface loads.
   */
  IElementType COOKIE_RECORD = new IElementType("COOKIE_RECORD", CookieLanguage.INSTANCE);
  IElementType MALFORMED_COOKIE = new IElementType("MALFORMED_COOKIE", CookieLanguage.INSTANCE);
  IElementType COOKIE_DOMAIN = new IElementType("COOKIE_DOMAIN", CookieLanguage.INSTANCE);
  IElementType COOKIE_PATH = new IElementType("COOKIE_PATH", CookieLanguage.INSTANCE);
  IElementType COOKIE_NAME = new IElementType("COOKIE_NAME", CookieLanguage.INSTANCE);
  IElementType COOKIE_VALUE = new IElementType("COOKIE_VALUE", CookieLanguage.INSTANCE);
  IElementType COOKIE_DATE = new IElementType("COOKIE_DATE", CookieLanguage.INSTANCE);
  IElementType RECORD_REST = new IElementType("RECORD_REST", CookieLanguage.INSTANCE);

  /**
   * Token types appear only as leaves; the platform creates leaf PSI itself, so Factory never
   * receives them.
   */
  IElementType NEW_LINE = new IElementType("NEW_LINE", CookieLanguage.INSTANCE);
  IElementType COMMENT = new IElementType("COMMENT", CookieLanguage.INSTANCE);
  IElementType COOKIE_TOKEN = new IElementType("COOKIE_TOKEN", CookieLanguage.INSTANCE);
  IElementType TAB = new IElementType("TAB", CookieLanguage.INSTANCE);

  class Factory {
    public static PsiElement createElement(ASTNode node) {
      IElementType type = node.getElementType();
      if (type == COOKIE_RECORD) return new CookieRecordImpl(node);
      if (type == MALFORMED_COOKIE) return new MalformedCookieImpl(node);
      if (type == COOKIE_DOMAIN) return new CookieDomainImpl(node);
      if (type == COOKIE_PATH) return new CookiePathImpl(node);
      if (type == COOKIE_DATE) return new CookieDateImpl(node);
      if (type == RECORD_REST) return new RecordRestImpl(node);
      // COOKIE_NAME and COOKIE_VALUE have no branch above, so their nodes become generic wrappers
      // without a typed interface.
      return new ASTWrapperPsiElement(node);
    }
  }
}
