// Stands in for the IDE host's API.
package com.intellij.patterns;

@FunctionalInterface
public interface ElementPattern<T> {
  boolean accepts(Object o);
}
