// Stands in for the IDE host's API.
package com.intellij.openapi.editor.colors;

public interface CodeInsightColors {
  TextAttributesKey ERRORS_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("ERRORS_ATTRIBUTES", null);
}
