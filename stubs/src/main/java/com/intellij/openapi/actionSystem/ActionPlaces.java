// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public class ActionPlaces {
  public static final String CONTEXT_TOOLBAR = "ContextToolbar";
  public static final String EDITOR_GUTTER = "ICON_NAVIGATION";
  public static final String MAIN_MENU = "MainMenu";
}
