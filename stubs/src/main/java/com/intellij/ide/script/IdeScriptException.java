// Stands in for the IDE host's API.
package com.intellij.ide.script;

import org.jetbrains.annotations.NotNull;

public class IdeScriptException extends Exception {
  public IdeScriptException(@NotNull Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
