// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class JsonFileType extends LanguageFileType {
  public static final JsonFileType INSTANCE = new JsonFileType();

  private JsonFileType() {
    super(JsonLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "JSON";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "JSON";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "json";
  }

  @Override
  public Icon getIcon() {
    return null;
  }
}
