// Stands in for the IDE host's API.
package com.intellij.ide.script;

import java.io.Writer;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeScriptEngine {
  private final ScriptEngine myEngine;

  IdeScriptEngine(@NotNull ScriptEngine engine) {
    myEngine = engine;
  }

  public void setBinding(@NotNull String name, @Nullable Object value) {
    myEngine.put(name, value);
  }

  @Nullable
  public Object eval(@NotNull String script) throws IdeScriptException {
    try {
      return myEngine.eval(script);
    }
    catch (ScriptException | RuntimeException e) {
      throw new IdeScriptException(e);
    }
  }

  public void setStdOut(@NotNull Writer writer) {
    myEngine.getContext().setWriter(writer);
  }

  @NotNull
  public Writer getStdErr() {
    return myEngine.getContext().getErrorWriter();
  }

  public void setStdErr(@NotNull Writer writer) {
    myEngine.getContext().setErrorWriter(writer);
  }
}
