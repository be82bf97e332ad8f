/*
 * File type for cookie jar files, bound to CookieLanguage, with the default extension cookies and
 * no icon; INSTANCE is its only instance since the constructor is private.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CookieFileType extends LanguageFileType {
  public static final CookieFileType INSTANCE = new CookieFileType();

  private CookieFileType() {
    super(CookieLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "Cookie";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "HTTP Client cookie jar";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "cookies";
  }

  @Nullable
  @Override
  public Icon getIcon() {
    return null;
  }
}
