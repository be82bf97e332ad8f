/*
 * PSI element wrapping a cookie domain node. When CookieElementImpl.accept receives a
 * CookieElementVisitor, it calls the typed accept here, which reaches visitCookieDomain.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.cookies.psi.CookieDomain;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookieDomainImpl extends CookieElementImpl implements CookieDomain {
  public CookieDomainImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  void accept(@NotNull CookieElementVisitor visitor) {
    visitor.visitCookieDomain(this);
  }
}
