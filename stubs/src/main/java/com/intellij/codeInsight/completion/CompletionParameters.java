// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class CompletionParameters {
  private final PsiElement myPosition;

  /**
   * Keeps only the position; the IDE class also exposes the file, offset and editor.
   */
  public CompletionParameters(PsiElement position, PsiFile originalFile, int offset, Editor editor) {
    myPosition = position;
  }

  public PsiElement getPosition() {
    return myPosition;
  }
}
