// Stands in for the IDE host's API.
package com.intellij.ide.script;

import java.io.Writer;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class IdeScriptEngine {
  private final ScriptEngine myEngine;

  IdeScriptEngine(ScriptEngine engine) {
    myEngine = engine;
  }

  public void setBinding(String name, Object value) {
    myEngine.put(name, value);
  }

  public Object eval(String script) throws IdeScriptException {
    try {
      return myEngine.eval(script);
    }
    catch (ScriptException | RuntimeException e) {
      throw new IdeScriptException(e);
    }
  }

  public void setStdOut(Writer writer) {
    myEngine.getContext().setWriter(writer);
  }

  public Writer getStdErr() {
    return myEngine.getContext().getErrorWriter();
  }

  public void setStdErr(Writer writer) {
    myEngine.getContext().setErrorWriter(writer);
  }
}
