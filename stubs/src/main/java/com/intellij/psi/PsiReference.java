// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  PsiElement getElement();

  TextRange getRangeInElement();

  PsiElement resolve();

  String getCanonicalText();

  PsiElement handleElementRename(String newElementName) throws IncorrectOperationException;

  PsiElement bindToElement(PsiElement element) throws IncorrectOperationException;

  boolean isReferenceTo(PsiElement element);

  boolean isSoft();
}
