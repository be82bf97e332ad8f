/*
 * PSI root for HTTP request files. It ties a view provider to HttpRequestLanguage and reports
 * HttpRequestFileType, so language and file type come from the same shared instances.
 */
package com.intellij.ws.http.request;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;

public class HttpRequestPsiFile extends PsiFileBase {
  public HttpRequestPsiFile(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, HttpRequestLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return HttpRequestFileType.INSTANCE;
  }
}
