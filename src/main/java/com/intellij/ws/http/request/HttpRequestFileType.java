/*
 * File type for HTTP request files, bound to HttpRequestLanguage and shared through the single
 * INSTANCE. New files get the http extension, while getExtensions returns both http and rest.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.fileTypes.LanguageFileType;

import icons.RestClientIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestFileType extends LanguageFileType {
  public static final HttpRequestFileType INSTANCE = new HttpRequestFileType();

  private HttpRequestFileType() {
    super(HttpRequestLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "HTTP";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "HTTP Requests";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "http";
  }

  @NotNull
  public String[] getExtensions() {
    return new String[]{"http", "rest"};
  }

  @Override
  public Icon getIcon() {
    return RestClientIcons.Http_requests_filetype;
  }
}
