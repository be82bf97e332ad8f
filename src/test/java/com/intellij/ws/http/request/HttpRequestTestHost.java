package com.intellij.ws.http.request;

import com.intellij.idea.PluginLoader;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the host behind the licence check: the HTTP request file type is handed to the host's
 * consumer as HttpRequestFileTypeFactory would.
 */
public final class HttpRequestTestHost {
  static {
    try {
      PluginLoader.load();
    }
    catch (Throwable e) {
      throw new IllegalStateException(e);
    }
    new FileTypeConsumer().consume(HttpRequestFileType.INSTANCE, "http;rest");
  }

  private HttpRequestTestHost() {
  }

  /**
   * A project in the folder with the given files: name, text, name, text...
   */
  @NotNull
  public static Project project(@NotNull File folder, String @NotNull ... namesAndTexts) throws IOException {
    for (int i = 0; i < namesAndTexts.length; i += 2) FileUtil.writeToFile(new File(folder, namesAndTexts[i]), namesAndTexts[i + 1]);
    return new Project(folder.getPath());
  }

  @NotNull
  public static PsiFile file(@NotNull Project project, @NotNull String name) {
    return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(project.getBasePath() + "/" + name));
  }
}
