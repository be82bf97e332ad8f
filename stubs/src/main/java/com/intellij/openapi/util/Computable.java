// Stands in for the IDE host's API.
package com.intellij.openapi.util;

public interface Computable<T> {
  T compute();
}
