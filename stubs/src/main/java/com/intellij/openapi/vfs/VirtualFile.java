// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.util.PathUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VirtualFile {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

  @NotNull
  public abstract String getPath();

  @NotNull
  public abstract VirtualFileSystem getFileSystem();

  @Nullable
  public abstract VirtualFile getParent();

  public abstract VirtualFile @NotNull [] getChildren();

  public abstract boolean isDirectory();

  public abstract boolean isValid();

  public abstract boolean isWritable();

  public abstract byte @NotNull [] contentsToByteArray() throws IOException;

  @NotNull
  public String getName() {
    return PathUtil.getFileName(getPath());
  }

  @NotNull
  public String getUrl() {
    return getFileSystem().getProtocol() + "://" + getPath();
  }

  @NotNull
  public String getPresentableUrl() {
    return getPath();
  }

  @NotNull
  public FileType getFileType() {
    return FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  @NotNull
  public InputStream getInputStream() throws IOException {
    return new ByteArrayInputStream(contentsToByteArray());
  }

  @Nullable
  public VirtualFile findChild(@NotNull String name) {
    for (VirtualFile child : getChildren()) {
      if (child.getName().equals(name)) return child;
    }
    return null;
  }

  @NotNull
  public VirtualFile createChildData(Object requestor, @NotNull String name) throws IOException {
    throw new IOException("cannot create " + name + " in " + getPath());
  }

  @NotNull
  public VirtualFile createChildDirectory(Object requestor, @NotNull String name) throws IOException {
    throw new IOException("cannot create " + name + " in " + getPath());
  }

  @Override
  public String toString() {
    return getUrl();
  }
}
