// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  private final Map<String, AnAction> myActions = new ConcurrentHashMap<>();

  @NotNull
  public static ActionManager getInstance() {
    return INSTANCE;
  }

  @Nullable
  public AnAction getAction(@NotNull String id) {
    return myActions.get(id);
  }

  public void registerAction(@NotNull String id, @NotNull AnAction action) {
    myActions.put(id, action);
  }
}
