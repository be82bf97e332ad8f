/*
 * Project service holding one store of global variables shared by every handler session, so values
 * a script sets stay visible to later requests in the project.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestGlobalContext {
  private final HttpClientVariables myGlobal = new HttpClientVariables();

  @NotNull
  public static HttpRequestGlobalContext getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, HttpRequestGlobalContext.class);
  }

  @NotNull
  public HttpClientVariables getGlobal() {
    return myGlobal;
  }

  public static class HttpClientVariables {
    /**
     * Insertion-ordered; every accessor locks the store, and getAllVars returns a copy that
     * callers can iterate without the lock.
     */
    private final Map<String, String> myVars = new LinkedHashMap<>();

    @NotNull
    public synchronized Map<String, String> getAllVars() {
      return new LinkedHashMap<>(myVars);
    }

    public synchronized void clearAll() {
      myVars.clear();
    }

    /**
     * A null value is stored as given, so get returns null both for it and for an absent name.
     */
    public synchronized void set(@NotNull String name, @Nullable String value) {
      myVars.put(name, value);
    }

    @Nullable
    public synchronized String get(@NotNull String name) {
      return myVars.get(name);
    }
  }
}
