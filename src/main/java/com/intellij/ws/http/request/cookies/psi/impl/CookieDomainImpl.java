package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.cookies.psi.CookieDomain;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookieDomainImpl extends ASTWrapperPsiElement implements CookieDomain {
  public CookieDomainImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CookieElementVisitor) ((CookieElementVisitor)visitor).visitCookieDomain(this);
    else super.accept(visitor);
  }
}
