/*
 * Builds an in-memory HTTP request PSI file named dummy.http from text. The cast relies on the
 * language creating HttpRequestPsiFile as its file.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFileFactory;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestPsiFactory {
  private HttpRequestPsiFactory() {
  }

  @NotNull
  public static HttpRequestPsiFile createDummyFile(@NotNull Project project, @NotNull String text) {
    return (HttpRequestPsiFile)PsiFileFactory.getInstance(project).createFileFromText("dummy.http", HttpRequestLanguage.INSTANCE, text);
  }
}
