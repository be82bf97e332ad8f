// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  @NotNull
  public static PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  @NotNull
  public PsiBuilder createBuilder(@Nullable Project project, @NotNull ASTNode chameleon, @Nullable Lexer lexer,
                                  @NotNull Language language, @NotNull CharSequence text) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) throw new IllegalStateException("no parser definition for " + language);
    return new PsiBuilderImpl(project, definition, lexer != null ? lexer : definition.createLexer(project), text);
  }

  @NotNull
  public PsiBuilder createBuilder(@NotNull ParserDefinition definition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    return new PsiBuilderImpl(null, definition, lexer, text);
  }
}
