// Stands in for the IDE host's API.
package com.intellij.openapi.util;

public abstract class NullableLazyValue<T> {
  private boolean myComputed;
  private T myValue;

  protected abstract T compute();

  public synchronized T getValue() {
    if (!myComputed) {
      myValue = compute();
      myComputed = true;
    }
    return myValue;
  }
}
