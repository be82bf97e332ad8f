// Stands in for the IDE host's API.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

public abstract class Language {
  public static final Language ANY = new Language("") {};

  private final String myID;

  protected Language(@NotNull String id) {
    myID = id;
  }

  @NotNull
  public String getID() {
    return myID;
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
