// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

import org.jetbrains.annotations.NotNull;

public class PsiFileFactory {
  private final Project myProject;

  public PsiFileFactory(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static PsiFileFactory getInstance(@NotNull Project project) {
    return project.getService(PsiFileFactory.class);
  }

  @NotNull
  public PsiFile createFileFromText(@NotNull String name, @NotNull FileType fileType, @NotNull CharSequence text,
                                    long modificationStamp, boolean eventSystemEnabled) {
    Language language = fileType instanceof LanguageFileType ? ((LanguageFileType)fileType).getLanguage() : null;
    return PsiManager.getInstance(myProject).createFile(new LightVirtualFile(name, fileType, text), language);
  }

  @NotNull
  public PsiFile createFileFromText(@NotNull String name, @NotNull Language language, @NotNull CharSequence text) {
    return PsiManager.getInstance(myProject).createFile(new LightVirtualFile(name, null, text), language);
  }

  @NotNull
  public PsiFile createFileFromText(@NotNull Language language, @NotNull CharSequence text) {
    return createFileFromText("_Dummy_", language, text);
  }
}
