// Stands in for the IDE host's API.
package com.intellij.psi;

public abstract class PsiElementVisitor {
  public void visitElement(PsiElement element) {
  }

  public void visitFile(PsiFile file) {
    visitElement(file);
  }
}
