// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class SmartPointerManager {
  @NotNull
  public static SmartPointerManager getInstance(@NotNull Project project) {
    return project.getService(SmartPointerManager.class);
  }

  @NotNull
  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(@NotNull E element) {
    return () -> element.isValid() ? element : null;
  }
}
