// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class JsonObject extends JsonValue {
  public JsonObject(ASTNode node) {
    super(node);
  }

  public List<JsonProperty> getPropertyList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JsonProperty.class);
  }

  public JsonProperty findProperty(String name) {
    for (JsonProperty property : getPropertyList()) {
      if (StringUtil.equals(property.getName(), name)) return property;
    }
    return null;
  }
}
