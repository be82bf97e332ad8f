// Stands in for the IDE host's API.
package com.intellij.ide.script;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeScriptEngineManager {
  private static final IdeScriptEngineManager INSTANCE = new IdeScriptEngineManager();

  @NotNull
  public static IdeScriptEngineManager getInstance() {
    return INSTANCE;
  }

  @Nullable
  public IdeScriptEngine getEngineByFileExtension(@NotNull String extension, @Nullable ClassLoader loader) {
    ScriptEngine engine = new ScriptEngineManager(loader != null ? loader : getClass().getClassLoader()).getEngineByExtension(extension);
    return engine != null ? new IdeScriptEngine(engine) : null;
  }
}
