// Stands in for the IDE host's API.
package com.intellij.util;

public final class ArrayUtil {
  private ArrayUtil() {
  }

  public static boolean isEmpty(Object[] array) {
    return array == null || array.length == 0;
  }

  public static <T> T getFirstElement(T[] array) {
    return isEmpty(array) ? null : array[0];
  }
}
