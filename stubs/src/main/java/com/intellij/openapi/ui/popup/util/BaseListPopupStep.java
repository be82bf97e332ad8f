// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.PopupStep;

import java.util.List;

public class BaseListPopupStep<T> implements PopupStep {
  private final String myTitle;
  private final List<T> myValues;
  private Runnable myFinalRunnable;

  public BaseListPopupStep(String title, List<T> values) {
    myTitle = title;
    myValues = values;
  }

  public String getTitle() {
    return myTitle;
  }

  public List<T> getValues() {
    return myValues;
  }

  public PopupStep onChosen(T selectedValue, boolean finalChoice) {
    return FINAL_CHOICE;
  }

  public PopupStep doFinalStep(Runnable runnable) {
    myFinalRunnable = runnable;
    return FINAL_CHOICE;
  }

  public Runnable getFinalRunnable() {
    return myFinalRunnable;
  }
}
