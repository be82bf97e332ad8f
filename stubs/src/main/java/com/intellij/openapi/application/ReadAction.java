// Stands in for the IDE host's API.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;

public final class ReadAction {
  private ReadAction() {
  }

  /**
   * This stub takes no read lock, unlike the platform ReadAction.
   */
  public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }
}
