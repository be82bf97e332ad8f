/*
 * Project service keeping request history under the project's .idea/httpRequests directory: a log
 * file of request texts, and one file per saved response body. findFile creates the directory and
 * an empty file on demand before resolving it in the virtual file system; addToLog prepends text
 * to the log's document, and saveResponse writes a body to a new timestamped file.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.ws.rest.client.RestClientFileUtil;
import com.intellij.ws.rest.client.RestClientResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestHistoryManager {
  private static final String LOG_FILE_NAME = "http-requests-log.http";
  private final Project myProject;

  HttpRequestHistoryManager(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static HttpRequestHistoryManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, HttpRequestHistoryManager.class);
  }

  @NotNull
  public static String getDefaultDirectoryPath(@NotNull Project project) {
    return project.getBasePath() + "/.idea/httpRequests";
  }

  @NotNull
  public String getLogDirectoryPath() {
    return getDefaultDirectoryPath(myProject);
  }

  @Nullable
  public VirtualFile findLogFile() {
    return LocalFileSystem.getInstance().findFileByIoFile(new File(getLogDirectoryPath(), LOG_FILE_NAME));
  }

  @NotNull
  public static VirtualFile findFile(@NotNull Project project, @NotNull String name) throws IOException {
    File file = new File(getInstance(project).getLogDirectoryPath(), name);
    // Fails when either the parent directory or the file cannot be made; an existing file is
    // reused unchanged.
    if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs() || !file.isFile() && !file.createNewFile()) {
      throw new IOException("cannot create " + file);
    }
    VirtualFile virtualFile = LocalFileSystem.getInstance().findFileByIoFile(file);
    // When the virtual file system cannot resolve the file, an IOException is thrown instead of
    // returning null.
    if (virtualFile == null) throw new IOException("cannot find " + file);
    return virtualFile;
  }

  // e.g. "2026-12-12T101530.200.json"; null for an empty body
  @Nullable
  public File saveResponse(@NotNull RestClientResponse response) throws IOException {
    if (response.getContent().length == 0) return null;
    File directory = new File(getLogDirectoryPath());
    if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
    String name = new SimpleDateFormat("yyyy-MM-dd'T'HHmmss").format(new Date());
    // The suffix joins the status code and an extension derived from the MIME type, as in the
    // example above.
    String suffix = "." + response.getStatusCode() + "." + RestClientFileUtil.getExtension(response.getContentType().getMimeType());
    File file = new File(directory, name + suffix);
    // createNewFile fails on an existing name, so a clash within the same second tries -1, -2 and
    // so on until a free name is taken.
    for (int i = 1; !file.createNewFile(); i++) file = new File(directory, name + "-" + i + suffix);
    Files.write(file.toPath(), response.getContent());
    return file;
  }

  // the latest request comes first; call it in a write command
  public void addToLog(@NotNull String text) throws IOException {
    Document document = FileDocumentManager.getInstance().getDocument(findFile(myProject, LOG_FILE_NAME));
    document.insertString(0, text);
    // Committing right away keeps the log's PSI in step with the inserted entry.
    PsiDocumentManager.getInstance(myProject).commitDocument(document);
  }
}
