/*
 * PSI element wrapping a cookie path node; a CookieElementVisitor passed to accept reaches
 * visitCookiePath through CookieElementImpl's dispatch.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.cookies.psi.CookiePath;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookiePathImpl extends CookieElementImpl implements CookiePath {
  public CookiePathImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  void accept(@NotNull CookieElementVisitor visitor) {
    visitor.visitCookiePath(this);
  }
}
