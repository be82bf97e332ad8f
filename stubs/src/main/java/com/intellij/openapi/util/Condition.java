// Stands in for the IDE host's API.
package com.intellij.openapi.util;

public interface Condition<T> {
  boolean value(T t);
}
