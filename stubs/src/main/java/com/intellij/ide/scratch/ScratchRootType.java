// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

import org.jetbrains.annotations.NotNull;

public final class ScratchRootType extends RootType {
  private static final ScratchRootType INSTANCE = new ScratchRootType();

  @NotNull
  public static ScratchRootType getInstance() {
    return INSTANCE;
  }
}
