// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
  private final Presentation myTemplatePresentation = new Presentation();

  public AnAction() {
  }

  public AnAction(String text) {
    myTemplatePresentation.setText(text);
  }

  @NotNull
  public final Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  public void update(@NotNull AnActionEvent e) {
  }

  public abstract void actionPerformed(@NotNull AnActionEvent e);
}
