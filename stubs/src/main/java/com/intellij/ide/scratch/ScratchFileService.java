// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

import com.intellij.lang.Language;
import com.intellij.lang.PerFileMappings;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathUtil;

import java.io.File;
import java.io.IOException;

public class ScratchFileService {
  private static final ScratchFileService INSTANCE = new ScratchFileService();
  private final PerFileMappings<Language> myMapping = new PerFileMappings<>();

  public enum Option { create_new_always }

  public static ScratchFileService getInstance() {
    return INSTANCE;
  }

  public PerFileMappings<Language> getScratchesMapping() {
    return myMapping;
  }

  static String getRootPath() {
    String path = System.getProperty("idea.scratch.path", System.getProperty("user.home") + "/.idea-stand-in/scratches");
    return FileUtil.toSystemIndependentName(new File(path).getAbsoluteFile().toPath().normalize().toString());
  }

  /**
   * Ignores the root type and the option and always creates a new file; the IDE places the file by
   * root type and can return an existing one.
   */
  public VirtualFile findFile(RootType rootType, String pathName, Option option) throws IOException {
    File root = new File(getRootPath());
    root.mkdirs();
    String name = FileUtilRt.getNameWithoutExtension(pathName), extension = PathUtil.getFileExtension(pathName);
    File file = new File(root, pathName);
    for (int i = 1; !file.createNewFile(); i++) file = new File(root, PathUtil.makeFileName(name + i, extension));
    return LocalFileSystem.getInstance().findFileByIoFile(file);
  }
}
