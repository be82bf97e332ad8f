// Stands in for the IDE host's API.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.LineSeparator;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one document per file in memory, reading the bytes as UTF-8 with line breaks turned into
 * \n and remembering whether the file used \r\n; a later getDocument re-reads the text when the
 * local file's time or size has changed, and save writes only files on the local file system back
 * to disk.
 */
public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();
  private final Map<VirtualFile, Document> myDocuments = new ConcurrentHashMap<>();
  private final Map<Document, VirtualFile> myFiles = new ConcurrentHashMap<>();
  private final Map<VirtualFile, String> mySeparators = new ConcurrentHashMap<>();
  private final Map<VirtualFile, Long> myStamps = new ConcurrentHashMap<>();
  private boolean myLoading;

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  /**
   * The file's document; one that the file on disk no longer matches takes the disk's text.
   */
  public synchronized Document getDocument(VirtualFile file) {
    Document document = myDocuments.get(file);
    if (document == null) {
      document = new Document(load(file), this::save);
      myDocuments.put(file, document);
      myFiles.put(document, file);
    }
    else if (myStamps.get(file) != stamp(file)) {
      myLoading = true;
      try {
        document.setText(load(file));
      }
      finally {
        myLoading = false;
      }
    }
    return document;
  }

  public VirtualFile getFile(Document document) {
    return myFiles.get(document);
  }

  public String getLineSeparator(VirtualFile file, Project project) {
    String separator = LineSeparator.getSystemLineSeparator().getSeparatorString();
    return file != null ? mySeparators.getOrDefault(file, separator) : separator;
  }

  private String load(VirtualFile file) {
    try {
      // Always decodes as UTF-8, unlike IntelliJ, which uses the file's detected charset.
      String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
      mySeparators.put(file, text.contains("\r\n") ? "\r\n" : "\n");
      myStamps.put(file, stamp(file));
      return StringUtil.convertLineSeparators(text);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private void save(Document document) {
    VirtualFile file = myFiles.get(document);
    if (myLoading || file == null || file.getFileSystem() != LocalFileSystem.getInstance()) return;
    String text = document.getText().replace("\n", getLineSeparator(file, null));
    try {
      Files.writeString(Paths.get(file.getPath()), text);
      myStamps.put(file, stamp(file));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static long stamp(VirtualFile file) {
    File io = new File(file.getPath());
    return file.getFileSystem() == LocalFileSystem.getInstance() ? io.lastModified() * 31 + io.length() : 0;
  }
}
