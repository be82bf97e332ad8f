/*
 * Lazily copies two bundled .http example files from resources into a new temp directory and
 * exposes that directory as a VirtualFile. NullableLazyValue computes it on first access and then
 * reuses the result. Any failure, including a missing resource that makes the copy throw, yields
 * null.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.util.NullableLazyValue;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.jetbrains.annotations.Nullable;

public final class HttpRequestCollectionProvider {
  public static final NullableLazyValue<VirtualFile> COLLECTION = new NullableLazyValue<>() {
    @Nullable
    @Override
    protected VirtualFile compute() {
      try {
        File dir = Files.createTempDirectory("http-requests-collection").toFile();
        // The directory is registered for deletion before its files; Java deletes them in reverse
        // order of registration, so the files go first and the directory is empty when its turn
        // comes.
        dir.deleteOnExit();
        for (String name : new String[]{"get-requests.http", "post-requests.http"}) {
          File file = new File(dir, name);
          try (InputStream in = getClass().getResourceAsStream("collection/" + name)) {
            Files.copy(in, file.toPath());
          }
          file.deleteOnExit();
        }
        return LocalFileSystem.getInstance().findFileByIoFile(dir);
      }
      catch (Exception e) {
        return null;
      }
    }
  };
}
