/*
 * Prints HTTP client messages to two writers, error output to one and everything else to the
 * other. It can also point a script engine's standard streams at the same writers, so script
 * output lands alongside.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.script.IdeScriptEngine;
import com.intellij.openapi.fileTypes.FileType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.jetbrains.annotations.NotNull;

public class HttpResponsePrinter implements HttpClientMessagePrinter {
  private final Writer myOut;
  private final Writer myErr;

  public HttpResponsePrinter(@NotNull Writer out, @NotNull Writer err) {
    myOut = out;
    myErr = err;
  }

  public void print(@NotNull String text) {
    print(text, ConsoleViewContentType.NORMAL_OUTPUT);
  }

  @Override
  public void print(@NotNull String text, @NotNull ConsoleViewContentType contentType) {
    // Only ERROR_OUTPUT goes to the error writer; every other content type goes to standard
    // output.
    write(contentType == ConsoleViewContentType.ERROR_OUTPUT ? myErr : myOut, text);
  }

  @Override
  public void printAsFileType(@NotNull String text, @NotNull FileType fileType) {
    // The file type is ignored; the text goes out as plain output.
    write(myOut, text);
  }

  public void configure(@NotNull IdeScriptEngine engine) {
    engine.setStdOut(myOut);
    engine.setStdErr(myErr);
  }

  private static void write(Writer writer, String text) {
    try {
      writer.write(text);
    }
    catch (IOException e) {
      // Write failures surface as UncheckedIOException, since the interface methods declare no
      // IOException.
      throw new UncheckedIOException(e);
    }
  }
}
