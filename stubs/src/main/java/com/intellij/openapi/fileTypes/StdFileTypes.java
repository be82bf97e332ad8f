// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final FileType XML = new PlainTextFileType("XML", "xml", false) {};
  public static final FileType UNKNOWN = new PlainTextFileType("UNKNOWN", "", true) {};
}
