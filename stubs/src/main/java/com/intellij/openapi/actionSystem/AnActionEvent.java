// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import java.awt.event.InputEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation;
  private final String myPlace;

  public AnActionEvent(@NotNull DataContext dataContext, @NotNull AnAction action, @NotNull String place) {
    myDataContext = dataContext;
    myPresentation = action.getTemplatePresentation().copy();
    myPlace = place;
  }

  @Nullable
  public Project getProject() {
    return getData(CommonDataKeys.PROJECT);
  }

  @Nullable
  public <T> T getData(@NotNull DataKey<T> key) {
    return myDataContext.getData(key);
  }

  @NotNull
  public DataContext getDataContext() {
    return myDataContext;
  }

  @NotNull
  public Presentation getPresentation() {
    return myPresentation;
  }

  @NotNull
  public String getPlace() {
    return myPlace;
  }

  @Nullable
  public InputEvent getInputEvent() {
    return null;
  }
}
