/*
 * PSI element wrapping a cookie date node. When CookieElementImpl.accept receives a
 * CookieElementVisitor, it calls the typed accept here, which calls visitCookieDate; other
 * visitors take the inherited path.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.cookies.psi.CookieDate;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookieDateImpl extends CookieElementImpl implements CookieDate {
  public CookieDateImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  void accept(@NotNull CookieElementVisitor visitor) {
    visitor.visitCookieDate(this);
  }
}
