// Stands in for the IDE host's API.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named highlighting style. There are no colour schemes here, so the fallback key has nothing to do.
 */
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

  @NotNull
  public String getExternalName() {
    return myExternalName;
  }

  @Override
  public String toString() {
    return myExternalName;
  }
}
