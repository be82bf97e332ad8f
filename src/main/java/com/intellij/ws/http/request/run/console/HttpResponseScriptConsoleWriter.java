/*
 * Adapts a console view to a Writer, sending each written chunk straight to the console as normal
 * or error output.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;

import java.io.Writer;

import org.jetbrains.annotations.NotNull;

public class HttpResponseScriptConsoleWriter extends Writer {
  private final ConsoleView myConsole;
  private final boolean myError;

  public HttpResponseScriptConsoleWriter(@NotNull ConsoleView console, boolean error) {
    myConsole = console;
    myError = error;
  }

  @Override
  public void write(@NotNull char[] buffer, int offset, int length) {
    // Nothing is buffered, so flush and close have nothing to do, and closing the writer leaves
    // the console open.
    myConsole.print(new String(buffer, offset, length), myError ? ConsoleViewContentType.ERROR_OUTPUT : ConsoleViewContentType.NORMAL_OUTPUT);
  }

  @Override
  public void flush() {
  }

  @Override
  public void close() {
  }
}
