// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

public class JsonFileType extends LanguageFileType {
  public static final JsonFileType INSTANCE = new JsonFileType();

  private JsonFileType() {
    super(JsonLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "JSON";
  }

  @Override
  public String getDescription() {
    return "JSON";
  }

  @Override
  public String getDefaultExtension() {
    return "json";
  }

  @Override
  public Icon getIcon() {
    // Null in this stub; the JSON plugin's file type returns its JSON icon.
    return null;
  }
}
