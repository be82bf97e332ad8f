// Stands in for the IDE host's API.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

public class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  public static PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  public PsiBuilder createBuilder(Project project, ASTNode chameleon, Lexer lexer, Language language,
                                  CharSequence text) {
    // The project and chameleon arguments are ignored in this stub, unlike the IDE's factory.
    return new PsiBuilderImpl(LanguageParserDefinitions.INSTANCE.forLanguage(language), lexer, text);
  }
}
