// Stands in for the IDE host's API.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class PlatformPatterns {
  @NotNull
  public static <T extends PsiElement> ElementPattern<T> psiElement(@NotNull Class<T> aClass) {
    return aClass::isInstance;
  }
}
