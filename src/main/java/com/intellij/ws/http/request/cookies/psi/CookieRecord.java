/*
 * PSI view of one cookie record whose six parts are all non-null children; CookieRecordImpl finds
 * each one by its element type.
 */
package com.intellij.ws.http.request.cookies.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface CookieRecord extends PsiElement {
  @NotNull
  CookieDomain getCookieDomain();

  @NotNull
  CookiePath getCookiePath();

  @NotNull
  PsiElement getCookieName();

  @NotNull
  PsiElement getCookieValue();

  @NotNull
  CookieDate getCookieDate();

  @NotNull
  RecordRest getRecordRest();
}
