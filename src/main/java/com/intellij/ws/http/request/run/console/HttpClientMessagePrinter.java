/*
 * Output sink for HTTP client messages: plain text with a console content type, or text meant to
 * be shown as a given file type.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;

public interface HttpClientMessagePrinter {
  void print(@NotNull String text, @NotNull ConsoleViewContentType contentType);

  void printAsFileType(@NotNull String text, @NotNull FileType fileType);
}
