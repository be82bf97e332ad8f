// Stands in for the IDE host's API.
package com.intellij.patterns;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ElementPattern<T> {
  boolean accepts(@Nullable Object o);
}
