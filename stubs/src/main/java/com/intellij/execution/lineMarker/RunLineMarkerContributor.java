// Stands in for the IDE host's API.
package com.intellij.execution.lineMarker;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import javax.swing.Icon;

public abstract class RunLineMarkerContributor {
  public abstract Info getInfo(PsiElement element);

  public static class Info {
    public final AnAction[] actions;

    /**
     * Keeps only the actions; the IDE class also stores the icon and tooltip.
     */
    public Info(Icon icon, AnAction[] actions, Function<? super PsiElement, String> tooltipProvider) {
      this.actions = actions;
    }
  }
}
