/*
 * PSI root for cookie jar files, binding a view provider to CookieLanguage and reporting
 * CookieFileType; CookieParserDefinition.createFile builds it.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;

public class CookieStorageFile extends PsiFileBase {
  public CookieStorageFile(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, CookieLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return CookieFileType.INSTANCE;
  }
}
