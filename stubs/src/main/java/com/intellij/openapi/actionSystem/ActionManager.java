// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  /**
   * Only actions passed to registerAction exist here; none are loaded from plugin descriptors as
   * in the IDE.
   */
  private final Map<String, AnAction> myActions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  public AnAction getAction(String id) {
    return myActions.get(id);
  }

  public void registerAction(String id, AnAction action) {
    myActions.put(id, action);
  }
}
