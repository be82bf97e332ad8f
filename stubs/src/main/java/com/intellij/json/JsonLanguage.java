// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;

public class JsonLanguage extends Language {
  public static final JsonLanguage INSTANCE = new JsonLanguage();

  static {
    // Registered in code here, where the JSON plugin registers its parser definition through
    // plugin.xml.
    LanguageParserDefinitions.INSTANCE.register(INSTANCE, new JsonParserDefinition());
  }

  private JsonLanguage() {
    super("JSON");
  }
}
