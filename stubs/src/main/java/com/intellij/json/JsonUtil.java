// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonValue;

public class JsonUtil {
  public static <T extends JsonValue> T getPropertyValueOfType(JsonObject object, String name, Class<T> clazz) {
    JsonProperty property = object.findProperty(name);
    JsonValue value = property != null ? property.getValue() : null;
    return clazz.isInstance(value) ? clazz.cast(value) : null;
  }
}
