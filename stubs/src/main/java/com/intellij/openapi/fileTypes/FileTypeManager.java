// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

import com.intellij.json.JsonFileType;
import com.intellij.util.PathUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps exact names or extensions to types, else UNKNOWN, and takes ignore masks from the
 * idea.ignored.files property, not IDE settings.
 */
public class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private final Map<String, FileType> myTypes = new ConcurrentHashMap<>();

  private FileTypeManager() {
    associateExtension(PlainTextFileType.INSTANCE, "txt");
    associateExtension(StdFileTypes.XML, "xml");
    associateExtension(JsonFileType.INSTANCE, "json");
  }

  public static FileTypeManager getInstance() {
    return INSTANCE;
  }

  public void associateExtension(FileType type, String extension) {
    myTypes.put(extension, type);
  }

  public FileType getFileTypeByFileName(String fileName) {
    FileType type = myTypes.get(fileName);
    String extension = PathUtil.getFileExtension(fileName);
    if (type == null && extension != null) type = myTypes.get(extension);
    return type != null ? type : StdFileTypes.UNKNOWN;
  }

  public boolean isFileIgnored(String name) {
    for (String mask : System.getProperty("idea.ignored.files", ".git;.svn;.hg;CVS;__pycache__;*.pyc;*~").split(";")) {
      if (name.matches("\\Q" + mask.replace("*", "\\E.*\\Q") + "\\E")) return true;
    }
    return false;
  }
}
