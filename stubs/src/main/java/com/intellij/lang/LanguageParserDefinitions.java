// Stands in for the IDE host's API.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageParserDefinitions {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private final Map<Language, ParserDefinition> myDefinitions = new ConcurrentHashMap<>();

  public void register(@NotNull Language language, @NotNull ParserDefinition definition) {
    myDefinitions.put(language, definition);
  }

  @Nullable
  public ParserDefinition forLanguage(@NotNull Language language) {
    return myDefinitions.get(language);
  }
}
