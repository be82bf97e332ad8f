// Stands in for the IDE host's API.
package com.intellij.util;

import org.jetbrains.annotations.Nullable;

public final class ArrayUtil {
  private ArrayUtil() {
  }

  public static boolean isEmpty(Object @Nullable [] array) {
    return array == null || array.length == 0;
  }

  @Nullable
  public static <T> T getFirstElement(T @Nullable [] array) {
    return isEmpty(array) ? null : array[0];
  }
}
