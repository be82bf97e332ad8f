// Stands in for the IDE host's API.
package com.intellij.navigation;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public interface ColoredItemPresentation extends ItemPresentation {
  TextAttributesKey getTextAttributesKey();
}
