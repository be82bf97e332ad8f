// Stands in for the IDE host's API.
package com.intellij.codeInsight.actions;

import com.intellij.psi.PsiFile;

public class ReformatCodeProcessor {
  private Runnable myPostRunnable;

  public ReformatCodeProcessor(PsiFile file, boolean processChangedTextOnly) {
  }

  public void setPostRunnable(Runnable postRunnable) {
    myPostRunnable = postRunnable;
  }

  /**
   * Reformats nothing here, unlike the IDE; it only runs the post-runnable.
   */
  public void run() {
    if (myPostRunnable != null) myPostRunnable.run();
  }
}
