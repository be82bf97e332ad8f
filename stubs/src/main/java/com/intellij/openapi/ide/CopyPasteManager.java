// Stands in for the IDE host's API.
package com.intellij.openapi.ide;

import java.awt.datatransfer.Transferable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CopyPasteManager {
  private static final CopyPasteManager INSTANCE = new CopyPasteManager();
  private volatile Transferable myContents;

  @NotNull
  public static CopyPasteManager getInstance() {
    return INSTANCE;
  }

  @Nullable
  public Transferable getContents() {
    return myContents;
  }

  public void setContents(@NotNull Transferable contents) {
    myContents = contents;
  }
}
