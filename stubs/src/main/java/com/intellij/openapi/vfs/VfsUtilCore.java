// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.io.FileUtil;

import java.io.IOException;

public class VfsUtilCore {
  public static String pathToUrl(String path) {
    return "file://" + FileUtil.toSystemIndependentName(path);
  }

  public static String urlToPath(String url) {
    int index = url.indexOf("://");
    return index >= 0 ? url.substring(index + 3) : url;
  }

  /**
   * Uses document text; the IDE's loadText reads stored bytes.
   */
  public static String loadText(VirtualFile file) throws IOException {
    return FileDocumentManager.getInstance().getDocument(file).getText();
  }
}
