/*
 * Base class for cookie PSI elements that routes visitors by type. The public accept sends a
 * CookieElementVisitor to the subclass's package-private typed accept, which calls that kind's
 * callback. Any other PsiElementVisitor gets the behaviour inherited from ASTWrapperPsiElement.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

abstract class CookieElementImpl extends ASTWrapperPsiElement {
  CookieElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  abstract void accept(@NotNull CookieElementVisitor visitor);

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CookieElementVisitor) {
      accept((CookieElementVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }
}
