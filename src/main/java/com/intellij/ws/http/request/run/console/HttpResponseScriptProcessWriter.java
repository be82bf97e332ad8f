/*
 * Adapts a process handler to a Writer: each written chunk becomes a text event on the handler's
 * stdout or stderr.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;

import java.io.Writer;

import org.jetbrains.annotations.NotNull;

public class HttpResponseScriptProcessWriter extends Writer {
  private final ProcessHandler myProcessHandler;
  private final boolean myError;

  public HttpResponseScriptProcessWriter(@NotNull ProcessHandler processHandler, boolean error) {
    myProcessHandler = processHandler;
    myError = error;
  }

  @Override
  public void write(@NotNull char[] buffer, int offset, int length) {
    // Nothing is buffered, so flush and close are empty, and closing the writer does not terminate
    // the process.
    myProcessHandler.notifyTextAvailable(new String(buffer, offset, length), myError ? ProcessOutputTypes.STDERR : ProcessOutputTypes.STDOUT);
  }

  @Override
  public void flush() {
  }

  @Override
  public void close() {
  }
}
