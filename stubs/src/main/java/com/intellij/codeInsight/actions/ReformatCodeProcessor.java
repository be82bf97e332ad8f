// Stands in for the IDE host's API.
package com.intellij.codeInsight.actions;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReformatCodeProcessor {
  private Runnable myPostRunnable;

  public ReformatCodeProcessor(@NotNull PsiFile file, boolean processChangedTextOnly) {
  }

  public void setPostRunnable(@Nullable Runnable postRunnable) {
    myPostRunnable = postRunnable;
  }

  public void run() {
    if (myPostRunnable != null) myPostRunnable.run();
  }
}
