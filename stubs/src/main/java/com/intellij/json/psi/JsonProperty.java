// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.json.JsonElementTypes;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.source.tree.ASTFactory;

public class JsonProperty extends ASTWrapperPsiElement implements PsiNamedElement {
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

  @Override
  public String getName() {
    JsonValue name = getNameElement();
    return name instanceof JsonStringLiteral literal ? literal.getValue() : name != null ? name.getText() : null;
  }

  @Override
  public PsiElement setName(String name) {
    JsonValue nameElement = getNameElement();
    ASTNode token = nameElement != null ? nameElement.getNode().getFirstChildNode() : null;
    String quoted = "\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    if (token != null) token.getTreeParent().replaceChild(token, ASTFactory.leaf(JsonElementTypes.DOUBLE_QUOTED_STRING, quoted));
    return this;
  }
}
