// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.json.JsonElementTypes;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.source.tree.ASTFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonProperty extends ASTWrapperPsiElement implements PsiNamedElement {
  public JsonProperty(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  public JsonValue getNameElement() {
    return child(0);
  }

  @Nullable
  public JsonValue getValue() {
    return child(1);
  }

  private JsonValue child(int index) {
    PsiElement[] children = getChildren();
    return children.length > index && children[index] instanceof JsonValue value ? value : null;
  }

  @Nullable
  @Override
  public String getName() {
    JsonValue name = getNameElement();
    return name instanceof JsonStringLiteral literal ? literal.getValue() : name != null ? name.getText() : null;
  }

  @Override
  public PsiElement setName(@NotNull String name) {
    JsonValue nameElement = getNameElement();
    ASTNode token = nameElement != null ? nameElement.getNode().getFirstChildNode() : null;
    String quoted = "\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    if (token != null) token.getTreeParent().replaceChild(token, ASTFactory.leaf(JsonElementTypes.DOUBLE_QUOTED_STRING, quoted));
    return this;
  }
}
