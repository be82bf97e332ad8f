package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.cookies.psi.CookieDate;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class CookieDateImpl extends ASTWrapperPsiElement implements CookieDate {
  public CookieDateImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CookieElementVisitor) ((CookieElementVisitor)visitor).visitCookieDate(this);
    else super.accept(visitor);
  }
}
