// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

public final class ScratchRootType extends RootType {
  private static final ScratchRootType INSTANCE = new ScratchRootType();

  public static ScratchRootType getInstance() {
    return INSTANCE;
  }
}
