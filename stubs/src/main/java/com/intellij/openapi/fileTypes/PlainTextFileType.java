// Stands in for the IDE host's API.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class PlainTextFileType implements FileType {
  public static final PlainTextFileType INSTANCE = new PlainTextFileType("PLAIN_TEXT", "txt", false);

  private final String myName;
  private final String myExtension;
  private final boolean myBinary;

  protected PlainTextFileType(@NotNull String name, @NotNull String extension, boolean binary) {
    myName = name;
    myExtension = extension;
    myBinary = binary;
  }

  @NotNull
  @Override
  public String getName() {
    return myName;
  }

  @NotNull
  @Override
  public String getDescription() {
    return myName;
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return myExtension;
  }

  @Override
  public Icon getIcon() {
    return null;
  }

  @Override
  public boolean isBinary() {
    return myBinary;
  }
}
