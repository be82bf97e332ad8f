// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

import com.intellij.openapi.vfs.VirtualFile;

public final class ScratchUtil {
  private ScratchUtil() {
  }

  /**
   * Tests the path prefix only, while the IDE asks which root type holds the file.
   */
  public static boolean isScratch(VirtualFile file) {
    return file != null && file.getPath().startsWith(ScratchFileService.getRootPath() + "/");
  }
}
