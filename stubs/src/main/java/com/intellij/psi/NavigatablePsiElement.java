// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.fileEditor.FileEditorManager;

public interface NavigatablePsiElement extends PsiElement {
  default void navigate(boolean requestFocus) {
    PsiFile file = getContainingFile();
    FileEditorManager.getInstance(getProject()).navigate(file.getVirtualFile(), getTextOffset());
  }
}
