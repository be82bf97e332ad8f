// Stands in for the IDE host's API.
package com.intellij.openapi.util;

public class Ref<T> {
  private T myValue;

  public Ref(T value) {
    myValue = value;
  }

  public boolean isNull() {
    return myValue == null;
  }

  public T get() {
    return myValue;
  }

  public void set(T value) {
    myValue = value;
  }
}
