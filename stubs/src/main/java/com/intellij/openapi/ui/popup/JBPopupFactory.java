// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.event.HyperlinkListener;

/**
 * Popups print title and values, choosing the value whose text equals idea.popup.choice, which is
 * cleared on read; balloons only print.
 */
public class JBPopupFactory {
  private static final JBPopupFactory INSTANCE = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return INSTANCE;
  }

  public <T> ListPopup createListPopup(BaseListPopupStep<T> step) {
    return point -> {
      System.out.println("popup: " + step.getTitle());
      String choice = System.clearProperty("idea.popup.choice");
      step.getValues().forEach(value -> System.out.println("  " + value));
      step.getValues().stream().filter(value -> String.valueOf(value).equals(choice)).findFirst().ifPresent(value -> {
        step.onChosen(value, true);
        if (step.getFinalRunnable() != null) step.getFinalRunnable().run();
      });
    };
  }

  public BalloonBuilder createHtmlTextBalloonBuilder(String text, MessageType type, HyperlinkListener listener) {
    return () -> (target, position) -> System.out.println("balloon: " + text);
  }

  public RelativePoint guessBestPopupLocation(DataContext dataContext) {
    return new RelativePoint(null);
  }
}
