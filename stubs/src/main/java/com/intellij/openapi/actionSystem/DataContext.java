// Stands in for the IDE host's API.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);

  @SuppressWarnings("unchecked")
  default <T> T getData(DataKey<T> key) {
    return (T)getData(key.getName());
  }
}
