// Stands in for the IDE host's API.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only entries of jar files, addressed as "path/to.jar!/entry".
 */
public class JarFileSystem extends VirtualFileSystem {
  private static final JarFileSystem INSTANCE = new JarFileSystem();

  @NotNull
  public static JarFileSystem getInstance() {
    return INSTANCE;
  }

  @NotNull
  @Override
  public String getProtocol() {
    return "jar";
  }

  @Nullable
  @Override
  public VirtualFile findFileByPath(@NotNull String path) {
    int separator = path.indexOf("!/");
    if (separator < 0) return null;
    String jarPath = path.substring(0, separator), entryName = path.substring(separator + 2);
    try (JarFile jar = new JarFile(jarPath)) {
      ZipEntry entry = jar.getEntry(entryName);
      if (entry == null) return null;
      byte[] content = jar.getInputStream(entry).readAllBytes();
      return new VirtualFile() {
        @NotNull
        @Override
        public String getPath() {
          return path;
        }

        @NotNull
        @Override
        public VirtualFileSystem getFileSystem() {
          return INSTANCE;
        }

        @Override
        public VirtualFile getParent() {
          return null;
        }

        @Override
        public VirtualFile @NotNull [] getChildren() {
          return EMPTY_ARRAY;
        }

        @Override
        public boolean isDirectory() {
          return entry.isDirectory();
        }

        @Override
        public boolean isValid() {
          return true;
        }

        @Override
        public boolean isWritable() {
          return false;
        }

        @Override
        public byte @NotNull [] contentsToByteArray() {
          return content;
        }

        @Override
        public void setBinaryContent(byte @NotNull [] bytes) throws IOException {
          throw new IOException("read-only: " + path);
        }
      };
    }
    catch (IOException e) {
      return null;
    }
  }
}
