// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IElementType {
  private final String myDebugName;
  private final Language myLanguage;

  /**
   * Does not register the type or give it an index, unlike the platform constructor.
   */
  public IElementType(String debugName, Language language) {
    myDebugName = debugName;
    myLanguage = language == null ? Language.ANY : language;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
