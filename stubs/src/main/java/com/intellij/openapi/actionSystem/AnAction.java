// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  private final Presentation myTemplatePresentation = new Presentation();

  public AnAction() {
  }

  public AnAction(String text) {
    myTemplatePresentation.setText(text);
  }

  public final Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  public void update(AnActionEvent e) {
  }

  public abstract void actionPerformed(AnActionEvent e);
}
