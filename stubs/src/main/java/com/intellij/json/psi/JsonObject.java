// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonObject extends JsonValue {
  public JsonObject(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public List<JsonProperty> getPropertyList() {
    List<JsonProperty> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (child instanceof JsonProperty) result.add((JsonProperty)child);
    }
    return result;
  }

  @Nullable
  public JsonProperty findProperty(@NotNull String name) {
    for (JsonProperty property : getPropertyList()) {
      if (StringUtil.equals(property.getName(), name)) return property;
    }
    return null;
  }
}
