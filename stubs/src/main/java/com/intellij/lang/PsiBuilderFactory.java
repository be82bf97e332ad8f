// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  @NotNull
  public static PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  @NotNull
  public PsiBuilder createBuilder(Project project, @NotNull ASTNode chameleon, @NotNull Lexer lexer, @NotNull Language language,
                                  @NotNull CharSequence text) {
    return new PsiBuilderImpl(LanguageParserDefinitions.INSTANCE.forLanguage(language), lexer, text);
  }
}
