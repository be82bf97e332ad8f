/*
 * Renders one HTTP request result into an HttpClientMessagePrinter, in one of three forms chosen
 * by the factory methods: error text alone, a summary pointing at a saved response file, or the
 * body printed inline. Both success forms print in the same order: header, body or path, status,
 * then an optional note on the cookie jar. The inline form can reformat the body with the IDE
 * formatter for its file type. In that case it delays everything after the header until formatting
 * ends, and prints it only if the caller's isValid check still accepts that type.
 */
package com.intellij.ws.http.request.run.console;

import com.intellij.codeInsight.actions.ReformatCodeProcessor;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.BooleanFunction;
import com.intellij.ws.http.request.cookies.CookieStorageInvalidFileException;
import com.intellij.ws.http.request.cookies.HttpRequestCookiesStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HttpResponsePresentation {
  private static final Logger LOG = Logger.getInstance("#com.intellij.ws.http.request.run.console.HttpResponsePresentation");

  public abstract boolean canBeReformatted();

  @NotNull
  public static HttpResponsePresentation createErrorResponse(@NotNull final String text) {
    return new HttpErrorResponsePresentation(text);
  }

  @NotNull
  public static HttpResponsePresentation createResponse(@Nullable final String header,
                                                        @NotNull final String response,
                                                        @NotNull final String status,
                                                        final boolean inplaceReformat,
                                                        final boolean preserveCookieJar) {
    // When inplaceReformat is false the response body is dropped. For example, createResponse(h,
    // "{}", "200", false, true) keeps only h, "200" and the cookie flag, and print later shows the
    // saved path instead of "{}".
    return inplaceReformat
           ? new HttpInplaceSucceedResponsePresentation(header, response, status, preserveCookieJar)
           : new HttpSucceedResponsePresentation(header, status, preserveCookieJar);
  }

  /**
   * The error form ignores every argument but the printer. The summary form uses pathToResponse.
   * The inline form uses fileType and isValid and ignores pathToResponse.
   */
  public abstract void print(@NotNull Project project,
                             @NotNull HttpClientMessagePrinter printer,
                             @Nullable String pathToResponse,
                             @NotNull FileType fileType,
                             @NotNull BooleanFunction<? super FileType> isValid);

  private static class HttpErrorResponsePresentation extends HttpResponsePresentation {
    private final String myText;

    private HttpErrorResponsePresentation(@NotNull final String text) {
      myText = text;
    }

    @Override
    public boolean canBeReformatted() {
      return false;
    }

    @Override
    public void print(@NotNull Project project,
                      @NotNull final HttpClientMessagePrinter printer,
                      @Nullable String pathToResponse,
                      @NotNull FileType fileType,
                      @NotNull BooleanFunction<? super FileType> isValid) {
      printer.print(myText, ConsoleViewContentType.ERROR_OUTPUT);
    }
  }

  private static class HttpSucceedResponsePresentation extends HttpResponsePresentation {
    /**
     * Shown when no path to a saved response is given; its trailing blank line matches the one
     * after the path line.
     */
    private static final String EMPTY_BODY = "<Response body is empty>\n\n";

    private final String myHeader;
    private final String myStatus;
    /**
     * When true, the cookie storage state is reported after the status line.
     */
    private final boolean myWithCookieJar;

    private HttpSucceedResponsePresentation(final String header, final String status, boolean withCookieJar) {
      myHeader = header;
      myStatus = status;
      myWithCookieJar = withCookieJar;
    }

    @Override
    public boolean canBeReformatted() {
      return false;
    }

    @Override
    public void print(@NotNull Project project,
                      @NotNull final HttpClientMessagePrinter printer,
                      @Nullable String pathToResponse,
                      @NotNull FileType fileType,
                      @NotNull BooleanFunction<? super FileType> isValid) {
      printHeader(printer);
      // A null path and an empty path both fall back to EMPTY_BODY; a path "out.json" prints as ">
      // out.json" followed by a blank line.
      printer.print(StringUtil.isNotEmpty(pathToResponse)
                                                ? "> " + pathToResponse + "\n\n"
                                                : EMPTY_BODY, ConsoleViewContentType.NORMAL_OUTPUT);
      printStatus(printer);
      printCookieStorage(project, printer);
    }

    protected void printCookieStorage(@NotNull Project project, @NotNull HttpClientMessagePrinter printer) {
      if (!myWithCookieJar) return;

      // hasCookies can throw CookieStorageInvalidFileException. Then an error line with the
      // exception message replaces the preserved-cookies line, but the default cookie file path is
      // still printed in both cases.
      HttpRequestCookiesStorage storage = HttpRequestCookiesStorage.getInstance(project);
      try {
        if (storage.hasCookies()) {
          printer.print("\nCookies are preserved between requests:\n", ConsoleViewContentType.SYSTEM_OUTPUT);
          printer.print("> " + HttpRequestCookiesStorage.getDefaultCookieFilePath(project) + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
        }
      }
      catch (CookieStorageInvalidFileException e) {
        printer.print("\nCannot preserve cookies, " + e.getMessage() + ":\n", ConsoleViewContentType.ERROR_OUTPUT);
        printer.print("> " + HttpRequestCookiesStorage.getDefaultCookieFilePath(project) + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
      }
    }

    protected void printHeader(@NotNull HttpClientMessagePrinter printer) {
      // A null or empty header prints nothing, not even the separating newline.
      if (StringUtil.isNotEmpty(myHeader)) {
        printer.print(myHeader, ConsoleViewContentType.SYSTEM_OUTPUT);
        printer.print("\n", ConsoleViewContentType.SYSTEM_OUTPUT);
      }
    }

    protected void printStatus(@NotNull HttpClientMessagePrinter printer) {
      printer.print(myStatus + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
    }
  }

  /**
   * Holds the body for inline printing, and is the only variant that reports it can be
   * reformatted.
   */
  private static class HttpInplaceSucceedResponsePresentation extends HttpSucceedResponsePresentation {
    private final String myResponse;

    private HttpInplaceSucceedResponsePresentation(final String header, final String response, final String status, boolean preserveCookies) {
      super(header, status, preserveCookies);
      myResponse = response;
    }

    @Override
    public boolean canBeReformatted() {
      return true;
    }

    @Override
    public void print(@NotNull Project project,
                      @NotNull final HttpClientMessagePrinter printer,
                      @Nullable String pathToResponse,
                      @NotNull FileType fileType,
                      @NotNull BooleanFunction<? super FileType> isValid) {
      printHeader(printer);
      // Plain text or an empty body skips formatting and goes straight to the verbatim branch
      // below.
      if (fileType != PlainTextFileType.INSTANCE && StringUtil.isNotEmpty(myResponse)) {
        // The name only gives the in-memory file an extension matching the type, e.g.
        // "DUMMY__.json" for a type whose default extension is json.
        final String fileName = "DUMMY__." + fileType.getDefaultExtension();
        final PsiFile file = PsiFileFactory.getInstance(project)
          .createFileFromText(fileName, fileType, myResponse, System.currentTimeMillis(), true);
        final ReformatCodeProcessor processor = new ReformatCodeProcessor(file, false);
        // Body, status and cookie note are printed inside the post-runnable so they come after
        // formatting and show the formatted text. If isValid rejects the type by then, nothing
        // beyond the header is printed and only a log line records it.
        processor.setPostRunnable(() -> {
          if (isValid.fun(fileType)) {
            printer.printAsFileType(file.getText(), fileType);
            printer.print("\n\n", ConsoleViewContentType.SYSTEM_OUTPUT);
            printStatus(printer);
            printCookieStorage(project, printer);
          }
          else {
            LOG.info("File formatted as " + fileType.getName() + " but another type is active");
          }
        });
        // Starts formatting; the rest of the output depends on the post-runnable above.
        processor.run();
      }
      else {
        // Same order as the formatted path, but the body goes out unchanged as normal output, so
        // an empty body prints as an empty string before the blank line.
        printer.print(myResponse, ConsoleViewContentType.NORMAL_OUTPUT);
        printer.print("\n\n", ConsoleViewContentType.SYSTEM_OUTPUT);
        printStatus(printer);
        printCookieStorage(project, printer);
      }
    }
  }
}
