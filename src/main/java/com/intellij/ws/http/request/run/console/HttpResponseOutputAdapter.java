/*
 * Adapts an HttpResponsePrinter to the HttpClientMessagePrinter interface by forwarding every
 * text, content-type and file-type print call, plus script engine setup, to the wrapped printer.
 * The two factories build that printer from a pair of script writers aimed at a single target: a
 * console view for normal runs, or a process handler for test runs. Test start and end markers are
 * ignored here.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.script.IdeScriptEngine;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.ws.http.request.run.test.HttpResponseTestAdapter;

import org.jetbrains.annotations.NotNull;

public class HttpResponseOutputAdapter implements HttpClientMessagePrinter {
  private final HttpResponsePrinter myPrinter;

  public HttpResponseOutputAdapter(@NotNull HttpResponsePrinter printer) {
    myPrinter = printer;
  }

  @NotNull
  public static HttpResponseOutputAdapter create(@NotNull final ConsoleView console) {
    // Both writers wrap the same console and differ only in the boolean flag; the printer gets the
    // false writer first, the true one second.
    final HttpResponsePrinter printer = new HttpResponsePrinter(new HttpResponseScriptConsoleWriter(console, false),
                                                                  new HttpResponseScriptConsoleWriter(console, true));
    return new HttpResponseOutputAdapter(printer);
  }

  @NotNull
  public static HttpResponseOutputAdapter createTest(@NotNull final ProcessHandler processHandler) {
    final HttpResponsePrinter printer = new HttpResponsePrinter(new HttpResponseScriptProcessWriter(processHandler, false),
                                                                  new HttpResponseScriptProcessWriter(processHandler, true));
    // Builds the printer exactly as create does but over process writers, and returns the test
    // adapter subclass through this base type.
    return new HttpResponseTestAdapter(printer);
  }

  /**
   * Start and end markers carry no output in this adapter, so only the print calls reach the
   * printer.
   */
  public void printStart(@NotNull String testName) {
    // do nothing
  }

  public void printEnd(@NotNull String testName, long timeMs) {
    // do nothing
  }

  public void print(@NotNull String text) {
    myPrinter.print(text);
  }

  @Override
  public void print(@NotNull String text, @NotNull ConsoleViewContentType contentType) {
    myPrinter.print(text, contentType);
  }

  @Override
  public void printAsFileType(@NotNull String text, @NotNull FileType fileType) {
    myPrinter.printAsFileType(text, fileType);
  }

  /**
   * Script engine output is routed by the printer, which owns both writers built in the factories.
   */
  public void configureScriptOutput(@NotNull final IdeScriptEngine engine) {
    myPrinter.configure(engine);
  }
}
