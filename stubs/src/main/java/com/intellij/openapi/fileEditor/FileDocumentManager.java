// Stands in for the IDE host's API.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.LineSeparator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();
  private final Map<VirtualFile, Document> myDocuments = new ConcurrentHashMap<>();
  private final Map<Document, VirtualFile> myFiles = new ConcurrentHashMap<>();
  private final Map<VirtualFile, String> mySeparators = new ConcurrentHashMap<>();

  @NotNull
  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  @NotNull
  public Document getDocument(@NotNull VirtualFile file) {
    return myDocuments.computeIfAbsent(file, f -> {
      Document document = new Document(StringUtil.convertLineSeparators(load(f)), this::save);
      myFiles.put(document, f);
      return document;
    });
  }

  @Nullable
  public VirtualFile getFile(@NotNull Document document) {
    return myFiles.get(document);
  }

  @NotNull
  public String getLineSeparator(@Nullable VirtualFile file, @Nullable Project project) {
    String separator = file != null ? mySeparators.get(file) : null;
    return separator != null ? separator : LineSeparator.getSystemLineSeparator().getSeparatorString();
  }

  public void reloadFromDisk(@NotNull VirtualFile file) {
    Document document = myDocuments.remove(file);
    if (document != null) myFiles.remove(document);
  }

  @NotNull
  private String load(@NotNull VirtualFile file) {
    try {
      String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
      mySeparators.put(file, text.contains("\r\n") ? "\r\n" : "\n");
      return text;
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private void save(@NotNull Document document) {
    VirtualFile file = myFiles.get(document);
    if (file == null || file.getFileSystem() != LocalFileSystem.getInstance()) return;
    String text = document.getText().replace("\n", getLineSeparator(file, null));
    try {
      Files.writeString(Paths.get(file.getPath()), text, StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
