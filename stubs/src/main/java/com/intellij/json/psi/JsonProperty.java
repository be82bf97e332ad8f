// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

public class JsonProperty extends ASTWrapperPsiElement {
  public JsonProperty(ASTNode node) {
    super(node);
  }

  public JsonValue getNameElement() {
    return child(0);
  }

  public JsonValue getValue() {
    return child(1);
  }

  private JsonValue child(int index) {
    PsiElement[] children = getChildren();
    return children.length > index && children[index] instanceof JsonValue value ? value : null;
  }

  public String getName() {
    JsonValue name = getNameElement();
    return name instanceof JsonStringLiteral literal ? literal.getValue() : name != null ? name.getText() : null;
  }
}
