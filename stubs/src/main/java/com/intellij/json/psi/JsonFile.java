// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.json.JsonFileType;
import com.intellij.json.JsonLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.util.PsiTreeUtil;

public class JsonFile extends PsiFileBase {
  public JsonFile(FileViewProvider viewProvider) {
    super(viewProvider, JsonLanguage.INSTANCE);
  }

  @Override
  public FileType getFileType() {
    return JsonFileType.INSTANCE;
  }

  public JsonValue getTopLevelValue() {
    return PsiTreeUtil.getChildOfType(this, JsonValue.class);
  }
}
