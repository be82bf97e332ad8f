/*
 * Visitor for the cookie PSI classes, with one callback per element kind. Each callback only
 * forwards to visitElement, so a subclass overrides just the kinds it handles and the rest fall
 * through to generic visiting.
 */
package com.intellij.ws.http.request.cookies.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookieElementVisitor extends PsiElementVisitor {
  public void visitMalformedCookie(@NotNull MalformedCookie malformedCookie) {
    visitElement(malformedCookie);
  }

  public void visitRecordRest(@NotNull RecordRest recordRest) {
    visitElement(recordRest);
  }

  public void visitCookieDomain(@NotNull CookieDomain cookieDomain) {
    visitElement(cookieDomain);
  }

  public void visitCookiePath(@NotNull CookiePath cookiePath) {
    visitElement(cookiePath);
  }

  public void visitCookieDate(@NotNull CookieDate cookieDate) {
    visitElement(cookieDate);
  }
}
