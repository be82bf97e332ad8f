// Stands in for the IDE host's API.
package com.intellij.ide.script;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class IdeScriptEngineManager {
  private static final IdeScriptEngineManager INSTANCE = new IdeScriptEngineManager();

  public static IdeScriptEngineManager getInstance() {
    return INSTANCE;
  }

  public IdeScriptEngine getEngineByFileExtension(String extension, ClassLoader loader) {
    ScriptEngine engine = new ScriptEngineManager(loader != null ? loader : getClass().getClassLoader()).getEngineByExtension(extension);
    return engine != null ? new IdeScriptEngine(engine) : null;
  }
}
