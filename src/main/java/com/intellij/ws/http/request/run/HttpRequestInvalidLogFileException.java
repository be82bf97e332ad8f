/*
 * An exception that reports a log file that cannot be shown and may carry an action that opens the
 * matching settings. The static factories build a localized message from a bundle key. The
 * wrong-type and ignored-file cases attach a runnable that opens the file type settings for the
 * project. The excluded case and the default constructor attach none. Callers read
 * getOpenConfiguration and run the action only when it is non-null.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.impl.FileTypeConfigurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.ws.rest.client.RestClientBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestInvalidLogFileException extends Exception {
  /**
   * This is null when there is no settings page to offer. getOpenConfiguration returns it
   * unchanged.
   */
  private final Runnable myOpenConfiguration;

  public HttpRequestInvalidLogFileException() {
    // The no-argument form uses the generic failure message and offers no settings action.
    this(RestClientBundle.message("http.request.show.log.file.action.failed"), null);
  }

  public HttpRequestInvalidLogFileException(@NotNull String s, @Nullable Runnable configuration) {
    super(s);
    myOpenConfiguration = configuration;
  }

  @Nullable
  public Runnable getOpenConfiguration() {
    return myOpenConfiguration;
  }

  @NotNull
  public static HttpRequestInvalidLogFileException createInvalidTypeException(@NotNull Project project, @NotNull FileType type) {
    String message = RestClientBundle.message("http.request.log.file.wrong.type", type.getDescription());
    // The lambda captures the project. The settings dialog opens only when a caller runs the
    // runnable, not when the exception is built.
    return new HttpRequestInvalidLogFileException(message, () -> ShowSettingsUtil.getInstance().editConfigurable(
      project,
              new FileTypeConfigurable(FileTypeManager.getInstance())));
  }

  @NotNull
  public static HttpRequestInvalidLogFileException createIgnoredLogException(@NotNull Project project, @NotNull String ignoredPath) {
    String message = RestClientBundle.message("http.request.log.file.is.ignored", ignoredPath);
    // Ignored log files are also sent to the file type settings.
    return new HttpRequestInvalidLogFileException(message, () -> ShowSettingsUtil.getInstance().editConfigurable(
      project,
      new FileTypeConfigurable(FileTypeManager.getInstance())));
  }

  @NotNull
  public static HttpRequestInvalidLogFileException createExcludedLogException(@NotNull String excludedPath) {
    String message = RestClientBundle.message("http.request.log.file.is.excluded", excludedPath);
    // Excluded paths get a message only, with no settings action.
    return new HttpRequestInvalidLogFileException(message, null);
  }
}
