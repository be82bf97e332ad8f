// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class JsonValue extends ASTWrapperPsiElement {
  public JsonValue(ASTNode node) {
    super(node);
  }
}
