// Stands in for the IDE host's API.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Language {
  private static final Map<String, Language> ourRegistry = new ConcurrentHashMap<>();
  public static final Language ANY = new Language("") {};

  private final String myID;

  protected Language(@NotNull String id) {
    myID = id;
    ourRegistry.putIfAbsent(id, this);
  }

  @NotNull
  public String getID() {
    return myID;
  }

  @NotNull
  public String getDisplayName() {
    return myID;
  }

  @Nullable
  public static Language findLanguageByID(@Nullable String id) {
    return id == null ? null : ourRegistry.get(id);
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
