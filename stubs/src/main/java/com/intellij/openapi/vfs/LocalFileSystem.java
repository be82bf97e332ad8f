// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalFileSystem extends VirtualFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();
  private final Map<String, LocalFile> myFiles = new ConcurrentHashMap<>();

  public static LocalFileSystem getInstance() {
    return INSTANCE;
  }

  @Override
  public String getProtocol() {
    return "file";
  }

  @Override
  public VirtualFile findFileByPath(String path) {
    return findFileByIoFile(new File(FileUtil.toSystemDependentName(path.isEmpty() ? "/" : path)));
  }

  public VirtualFile findFileByIoFile(File file) {
    File absolute = file.getAbsoluteFile().toPath().normalize().toFile();
    return absolute.exists() ? myFiles.computeIfAbsent(FileUtil.toSystemIndependentName(absolute.getPath()), LocalFile::new) : null;
  }

  private static final class LocalFile extends VirtualFile {
    private final String myPath;

    private LocalFile(String path) {
      myPath = path;
    }

    private File io() {
      return new File(FileUtil.toSystemDependentName(myPath));
    }

    @Override
    public String getPath() {
      return myPath;
    }

    @Override
    public VirtualFileSystem getFileSystem() {
      return INSTANCE;
    }

    @Override
    public VirtualFile getParent() {
      File parent = io().getParentFile();
      return parent != null ? INSTANCE.findFileByIoFile(parent) : null;
    }

    @Override
    public VirtualFile[] getChildren() {
      File[] files = io().listFiles();
      if (files == null) return EMPTY_ARRAY;
      Arrays.sort(files);
      return Arrays.stream(files).map(INSTANCE::findFileByIoFile).toArray(VirtualFile[]::new);
    }

    @Override
    public boolean isDirectory() {
      return io().isDirectory();
    }

    @Override
    public boolean isValid() {
      return io().exists();
    }

    @Override
    public boolean isWritable() {
      return io().canWrite();
    }

    @Override
    public byte[] contentsToByteArray() throws IOException {
      return Files.readAllBytes(io().toPath());
    }

    /**
     * Here an existing file, and in createChildDirectory an existing directory, is returned, while
     * the IDE's local file system throws an IOException when the target already exists.
     */
    @Override
    public VirtualFile createChildData(Object requestor, String name) throws IOException {
      File file = new File(io(), name);
      if (!file.createNewFile() && !file.isFile()) throw new IOException("cannot create " + file);
      return INSTANCE.findFileByIoFile(file);
    }

    @Override
    public VirtualFile createChildDirectory(Object requestor, String name) throws IOException {
      File file = new File(io(), name);
      if (!file.mkdirs() && !file.isDirectory()) throw new IOException("cannot create " + file);
      return INSTANCE.findFileByIoFile(file);
    }
  }
}
