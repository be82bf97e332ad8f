// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;

public class JsonLiteral extends JsonValue {
  public JsonLiteral(ASTNode node) {
    super(node);
  }
}
