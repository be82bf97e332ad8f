// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonUtil {
  @Nullable
  public static <T extends JsonValue> T getPropertyValueOfType(@NotNull JsonObject object, @NotNull String name, @NotNull Class<T> clazz) {
    JsonProperty property = object.findProperty(name);
    JsonValue value = property != null ? property.getValue() : null;
    return clazz.isInstance(value) ? clazz.cast(value) : null;
  }
}
