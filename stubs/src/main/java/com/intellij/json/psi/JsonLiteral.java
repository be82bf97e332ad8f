// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

public class JsonLiteral extends JsonValue {
  public JsonLiteral(@NotNull ASTNode node) {
    super(node);
  }
}
