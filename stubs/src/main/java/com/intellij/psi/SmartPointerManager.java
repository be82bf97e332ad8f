// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class SmartPointerManager {
  public static SmartPointerManager getInstance(Project project) {
    return project.getService(SmartPointerManager.class);
  }

  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) {
    // Returns the element only while it is valid; the platform's pointer can find the element
    // again after a reparse.
    return () -> element.isValid() ? element : null;
  }
}
