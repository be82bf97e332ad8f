// Stands in for the IDE host's API.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.nio.charset.StandardCharsets;

public class LightVirtualFile extends VirtualFile {
  private static final VirtualFileSystem FILE_SYSTEM = new VirtualFileSystem() {
    @Override
    public String getProtocol() {
      return "mock";
    }

    @Override
    public VirtualFile findFileByPath(String path) {
      return null;
    }
  };

  private final String myName;
  private final FileType myFileType;
  private final byte[] myContent;

  public LightVirtualFile(String name, FileType fileType, CharSequence text) {
    myName = name;
    myFileType = fileType;
    // Encodes the text once as UTF-8, where the platform encodes it with the file's charset each
    // time the bytes are asked for.
    myContent = text.toString().getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public String getPath() {
    return "/" + myName;
  }

  @Override
  public FileType getFileType() {
    return myFileType != null ? myFileType : super.getFileType();
  }

  @Override
  public VirtualFileSystem getFileSystem() {
    return FILE_SYSTEM;
  }

  @Override
  public VirtualFile getParent() {
    return null;
  }

  @Override
  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public boolean isWritable() {
    return true;
  }

  @Override
  public byte[] contentsToByteArray() {
    return myContent;
  }
}
