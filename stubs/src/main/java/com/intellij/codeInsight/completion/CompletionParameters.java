// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public final class CompletionParameters {
  private final PsiElement myPosition;

  public CompletionParameters(@NotNull PsiElement position, @NotNull PsiFile originalFile, int offset, @NotNull Editor editor) {
    myPosition = position;
  }

  @NotNull
  public PsiElement getPosition() {
    return myPosition;
  }
}
