// Stands in for the IDE host's API.
package com.intellij.util;

public interface BooleanFunction<S> {
  boolean fun(S s);
}
