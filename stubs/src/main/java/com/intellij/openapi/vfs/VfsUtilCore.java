// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.io.FileUtil;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class VfsUtilCore {
  @NotNull
  public static String pathToUrl(@NotNull String path) {
    return "file://" + FileUtil.toSystemIndependentName(path);
  }

  @NotNull
  public static String urlToPath(@NotNull String url) {
    int index = url.indexOf("://");
    return index >= 0 ? url.substring(index + 3) : url;
  }

  @NotNull
  public static String loadText(@NotNull VirtualFile file) throws IOException {
    return FileDocumentManager.getInstance().getDocument(file).getText();
  }
}
