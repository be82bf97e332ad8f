// Stands in for the IDE host's API.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];

  private final String myExternalName;

  private TextAttributesKey(String externalName) {
    myExternalName = externalName;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    // Fallback key is ignored here, unlike IntelliJ, which keeps it.
    return new TextAttributesKey(externalName);
  }

  @Override
  public String toString() {
    return myExternalName;
  }
}
