/*
 * Hands each PSI element the editor annotates to a fresh visitor bound to the holder, so the
 * visitor's per-type checks can report problems.
 */
package com.intellij.ws.http.request.cookies.annotator;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class CookieLanguageAnnotator implements Annotator {
  @Override
  public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
    element.accept(new CookieLanguageAnnotatorVisitor(holder));
  }
}
