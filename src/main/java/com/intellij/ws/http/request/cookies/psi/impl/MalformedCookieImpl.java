/*
 * PSI element for a malformed cookie node; CookieElementImpl's dispatch sends a
 * CookieElementVisitor through the typed accept here to visitMalformedCookie.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.cookies.psi.MalformedCookie;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class MalformedCookieImpl extends CookieElementImpl implements MalformedCookie {
  public MalformedCookieImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  void accept(@NotNull CookieElementVisitor visitor) {
    visitor.visitMalformedCookie(this);
  }
}
