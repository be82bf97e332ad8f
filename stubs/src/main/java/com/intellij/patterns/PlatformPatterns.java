// Stands in for the IDE host's API.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns {
  public static <T extends PsiElement> ElementPattern<T> psiElement(Class<T> aClass) {
    return aClass::isInstance;
  }
}
