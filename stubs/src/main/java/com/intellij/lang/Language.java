// Stands in for the IDE host's API.
package com.intellij.lang;

public abstract class Language {
  public static final Language ANY = new Language("") {};

  private final String myID;

  protected Language(String id) {
    myID = id;
  }

  public String getID() {
    return myID;
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
