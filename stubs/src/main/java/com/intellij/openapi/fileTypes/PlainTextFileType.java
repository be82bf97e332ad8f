// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public class PlainTextFileType implements FileType {
  public static final PlainTextFileType INSTANCE = new PlainTextFileType("PLAIN_TEXT", "txt", false);

  private final String myName;
  private final String myExtension;
  private final boolean myBinary;

  protected PlainTextFileType(String name, String extension, boolean binary) {
    myName = name;
    myExtension = extension;
    myBinary = binary;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getDescription() {
    return myName;
  }

  @Override
  public String getDefaultExtension() {
    return myExtension;
  }

  @Override
  public Icon getIcon() {
    // Returns no icon, unlike IntelliJ, which gives the plain text icon.
    return null;
  }

  @Override
  public boolean isBinary() {
    return myBinary;
  }
}
