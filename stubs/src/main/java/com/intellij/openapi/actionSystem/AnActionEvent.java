// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation;
  private final String myPlace;

  public AnActionEvent(DataContext dataContext, AnAction action, String place) {
    myDataContext = dataContext;
    myPresentation = action.getTemplatePresentation().copy();
    myPlace = place;
  }

  public Project getProject() {
    return getData(CommonDataKeys.PROJECT);
  }

  public <T> T getData(DataKey<T> key) {
    return myDataContext.getData(key);
  }

  public DataContext getDataContext() {
    return myDataContext;
  }

  public Presentation getPresentation() {
    return myPresentation;
  }

  public String getPlace() {
    return myPlace;
  }

  public InputEvent getInputEvent() {
    // Always null in this stub; the IDE passes the input event that triggered the action, when
    // there is one.
    return null;
  }
}
