/*
 * PSI element for a whole cookie record. Each getter finds the direct child node of one element
 * type and returns its PSI element, so the parts are looked up on every call rather than stored.
 * It extends ASTWrapperPsiElement directly, so it has no CookieElementVisitor dispatch.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.cookies.psi.CookieDate;
import com.intellij.ws.http.request.cookies.psi.CookieDomain;
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;
import com.intellij.ws.http.request.cookies.psi.CookiePath;
import com.intellij.ws.http.request.cookies.psi.CookieRecord;
import com.intellij.ws.http.request.cookies.psi.RecordRest;

import org.jetbrains.annotations.NotNull;

public class CookieRecordImpl extends ASTWrapperPsiElement implements CookieRecord {
  public CookieRecordImpl(@NotNull ASTNode node) {
    super(node);
  }

  private <T extends PsiElement> T child(IElementType type, Class<T> cls) {
    return getNode().findChildByType(type).getPsi(cls);
  }

  @NotNull
  @Override
  public CookieDomain getCookieDomain() {
    return child(CookieElementTypes.COOKIE_DOMAIN, CookieDomain.class);
  }

  @NotNull
  @Override
  public CookiePath getCookiePath() {
    return child(CookieElementTypes.COOKIE_PATH, CookiePath.class);
  }

  @NotNull
  @Override
  public PsiElement getCookieName() {
    return child(CookieElementTypes.COOKIE_NAME, PsiElement.class);
  }

  @NotNull
  @Override
  public PsiElement getCookieValue() {
    return child(CookieElementTypes.COOKIE_VALUE, PsiElement.class);
  }

  @NotNull
  @Override
  public CookieDate getCookieDate() {
    return child(CookieElementTypes.COOKIE_DATE, CookieDate.class);
  }

  @NotNull
  @Override
  public RecordRest getRecordRest() {
    return child(CookieElementTypes.RECORD_REST, RecordRest.class);
  }
}
