// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private String myText;
  private boolean myEnabledAndVisible = true;

  public String getText() {
    return myText;
  }

  public void setText(String text) {
    myText = text;
  }

  public void setText(String text, boolean mayContainMnemonic) {
    // The mnemonic flag is ignored, so an & stays in the stored text, and setDescription below
    // stores nothing.
    myText = text;
  }

  public void setDescription(String description) {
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
    copy.myEnabledAndVisible = myEnabledAndVisible;
    return copy;
  }
}
