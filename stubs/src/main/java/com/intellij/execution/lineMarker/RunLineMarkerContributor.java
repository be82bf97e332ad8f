// Stands in for the IDE host's API.
package com.intellij.execution.lineMarker;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RunLineMarkerContributor {
  @Nullable
  public abstract Info getInfo(@NotNull PsiElement element);

  public static class Info {
    public final AnAction[] actions;

    public Info(Icon icon, AnAction @NotNull [] actions, @Nullable Function<? super PsiElement, String> tooltipProvider) {
      this.actions = actions;
    }
  }
}
