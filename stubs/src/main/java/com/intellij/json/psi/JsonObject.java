// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonObject extends JsonValue {
  public JsonObject(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public List<JsonProperty> getPropertyList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JsonProperty.class);
  }

  @Nullable
  public JsonProperty findProperty(@NotNull String name) {
    for (JsonProperty property : getPropertyList()) {
      if (StringUtil.equals(property.getName(), name)) return property;
    }
    return null;
  }
}
