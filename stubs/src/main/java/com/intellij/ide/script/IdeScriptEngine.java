// Stands in for the IDE host's API.
package com.intellij.ide.script;

import java.io.Writer;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A javax.script engine; its script's print goes to the stdout writer.
 */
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

  @NotNull
  public Writer getStdOut() {
    return myEngine.getContext().getWriter();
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
