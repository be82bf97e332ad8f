// Stands in for the IDE host's API.
package com.intellij.openapi.ide;

import java.awt.datatransfer.Transferable;

/**
 * Holds contents in memory, not on the system clipboard.
 */
public class CopyPasteManager {
  private static final CopyPasteManager INSTANCE = new CopyPasteManager();
  private volatile Transferable myContents;

  public static CopyPasteManager getInstance() {
    return INSTANCE;
  }

  public Transferable getContents() {
    return myContents;
  }

  public void setContents(Transferable contents) {
    myContents = contents;
  }
}
