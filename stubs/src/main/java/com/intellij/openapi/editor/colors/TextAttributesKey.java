// Stands in for the IDE host's API.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextAttributesKey {
  public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];

  private final String myExternalName;

  private TextAttributesKey(@NotNull String externalName) {
    myExternalName = externalName;
  }

  @NotNull
  public static TextAttributesKey createTextAttributesKey(@NotNull String externalName, @Nullable TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName);
  }

  @Override
  public String toString() {
    return myExternalName;
  }
}
