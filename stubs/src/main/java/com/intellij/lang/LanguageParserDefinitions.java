// Stands in for the IDE host's API.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageParserDefinitions {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private final Map<Language, ParserDefinition> myDefinitions = new ConcurrentHashMap<>();

  public void register(Language language, ParserDefinition definition) {
    // Definitions exist here only through register, whereas the IDE loads them from plugin
    // extension points.
    myDefinitions.put(language, definition);
  }

  public ParserDefinition forLanguage(Language language) {
    return myDefinitions.get(language);
  }
}
