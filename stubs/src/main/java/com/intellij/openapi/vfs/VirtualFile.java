// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.util.PathUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class VirtualFile {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

  public abstract String getPath();

  public abstract VirtualFileSystem getFileSystem();

  public abstract VirtualFile getParent();

  public abstract VirtualFile[] getChildren();

  public abstract boolean isDirectory();

  public abstract boolean isValid();

  public abstract boolean isWritable();

  public abstract byte[] contentsToByteArray() throws IOException;

  public String getName() {
    return PathUtil.getFileName(getPath());
  }

  public String getUrl() {
    return getFileSystem().getProtocol() + "://" + getPath();
  }

  /**
   * Returns the path with '/' separators, while the IDE converts it to the system's separator
   * character.
   */
  public String getPresentableUrl() {
    return getPath();
  }

  public FileType getFileType() {
    return FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  public InputStream getInputStream() throws IOException {
    return new ByteArrayInputStream(contentsToByteArray());
  }

  public VirtualFile findChild(String name) {
    for (VirtualFile child : getChildren()) {
      if (child.getName().equals(name)) return child;
    }
    return null;
  }

  public VirtualFile createChildData(Object requestor, String name) throws IOException {
    throw new IOException("cannot create " + name + " in " + getPath());
  }

  public VirtualFile createChildDirectory(Object requestor, String name) throws IOException {
    throw new IOException("cannot create " + name + " in " + getPath());
  }

  @Override
  public String toString() {
    return getUrl();
  }
}
