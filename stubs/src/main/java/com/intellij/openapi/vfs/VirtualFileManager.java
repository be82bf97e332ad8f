// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

public class VirtualFileManager {
  private static final VirtualFileManager INSTANCE = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return INSTANCE;
  }

  public static String extractProtocol(String url) {
    int index = url.indexOf("://");
    return index >= 0 ? url.substring(0, index) : null;
  }

  /**
   * Only file URLs resolve here, unlike the IDE.
   */
  public VirtualFile findFileByUrl(String url) {
    return "file".equals(extractProtocol(url)) ? LocalFileSystem.getInstance().findFileByPath(VfsUtilCore.urlToPath(url)) : null;
  }
}
