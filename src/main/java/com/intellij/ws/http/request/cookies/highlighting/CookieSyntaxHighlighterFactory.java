/*
 * Supplies the editor with a new cookie syntax highlighter on each request, ignoring the project
 * and file, so every cookie file gets the same lexer-based coloring.
 */
package com.intellij.ws.http.request.cookies.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class CookieSyntaxHighlighterFactory extends SyntaxHighlighterFactory {

  @NotNull
  @Override
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new CookieSyntaxHighlighter();
  }
}
