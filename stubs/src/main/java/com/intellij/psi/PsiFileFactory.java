// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

public class PsiFileFactory {
  private final Project myProject;

  public PsiFileFactory(Project project) {
    myProject = project;
  }

  public static PsiFileFactory getInstance(Project project) {
    return project.getService(PsiFileFactory.class);
  }

  /**
   * Ignores modificationStamp and eventSystemEnabled, which the IDE applies to the light file and
   * its PSI events.
   */
  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text,
                                    long modificationStamp, boolean eventSystemEnabled) {
    Language language = fileType instanceof LanguageFileType ? ((LanguageFileType)fileType).getLanguage() : null;
    return PsiManager.getInstance(myProject).createFile(new LightVirtualFile(name, fileType, text), language);
  }

  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    return PsiManager.getInstance(myProject).createFile(new LightVirtualFile(name, null, text), language);
  }

  public PsiFile createFileFromText(Language language, CharSequence text) {
    return createFileFromText("_Dummy_", language, text);
  }
}
