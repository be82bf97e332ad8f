// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private String myText;
  private String myDescription;
  private boolean myEnabled = true;
  private boolean myVisible = true;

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

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  public boolean isVisible() {
    return myVisible;
  }

  public void setVisible(boolean visible) {
    myVisible = visible;
  }

  public boolean isEnabledAndVisible() {
    return myEnabled && myVisible;
  }

  public void setEnabledAndVisible(boolean enabled) {
    myEnabled = myVisible = enabled;
  }

  Presentation copy() {
    Presentation copy = new Presentation();
    copy.myText = myText;
    copy.myDescription = myDescription;
    copy.myEnabled = myEnabled;
    copy.myVisible = myVisible;
    return copy;
  }
}
