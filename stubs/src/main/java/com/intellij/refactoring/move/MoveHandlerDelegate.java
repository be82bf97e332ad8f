// Stands in for the IDE host's API.
package com.intellij.refactoring.move;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public abstract class MoveHandlerDelegate {
  public boolean canMove(PsiElement[] elements, PsiElement targetContainer, PsiReference reference) {
    return false;
  }

  public boolean tryToMove(PsiElement element, Project project, DataContext dataContext, PsiReference reference, Editor editor) {
    return false;
  }

  public void doMove(Project project, PsiElement[] elements, PsiElement targetContainer, MoveCallback callback) {
  }

  public boolean supportsLanguage(Language language) {
    return true;
  }
}
