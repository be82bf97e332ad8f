package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ws.http.request.cookies.psi.MalformedCookie;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class MalformedCookieImpl extends ASTWrapperPsiElement implements MalformedCookie {
  public MalformedCookieImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CookieElementVisitor) ((CookieElementVisitor)visitor).visitMalformedCookie(this);
    else super.accept(visitor);
  }
}
