// Stands in for the IDE host's API.
package com.intellij.ide.script;

public class IdeScriptException extends Exception {
  public IdeScriptException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
