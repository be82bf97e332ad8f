// Stands in for the IDE host's API.
package com.intellij.navigation;

import com.intellij.openapi.editor.colors.TextAttributesKey;

import org.jetbrains.annotations.Nullable;

public interface ColoredItemPresentation extends ItemPresentation {
  @Nullable
  TextAttributesKey getTextAttributesKey();
}
