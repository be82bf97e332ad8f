// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.json.JsonFileType;
import com.intellij.json.JsonLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonFile extends PsiFileBase {
  public JsonFile(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, JsonLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return JsonFileType.INSTANCE;
  }

  @Nullable
  public JsonValue getTopLevelValue() {
    for (PsiElement child : getChildren()) {
      if (child instanceof JsonValue) return (JsonValue)child;
    }
    return null;
  }
}
