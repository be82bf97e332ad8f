// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private String myText;
  private String myDescription;
  private boolean myEnabledAndVisible = true;

  public String getText() {
    return myText;
  }

  public void setText(String text) {
    myText = text;
  }

  public void setText(String text, boolean mayContainMnemonic) {
    myText = text;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public boolean isEnabledAndVisible() {
    return myEnabledAndVisible;
  }

  public void setEnabledAndVisible(boolean enabled) {
    myEnabledAndVisible = enabled;
  }

  Presentation copy() {
    Presentation copy = new Presentation();
    copy.myText = myText;
    copy.myDescription = myDescription;
    copy.myEnabledAndVisible = myEnabledAndVisible;
    return copy;
  }
}
