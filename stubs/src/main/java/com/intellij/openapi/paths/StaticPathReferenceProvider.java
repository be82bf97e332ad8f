// Stands in for the IDE host's API.
package com.intellij.openapi.paths;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.List;

public class StaticPathReferenceProvider {
  public StaticPathReferenceProvider(FileType[] suitableFileTypes) {
  }

  public void setRelativePathsAllowed(boolean relativePathsAllowed) {
  }

  public void setEndingSlashNotAllowed(boolean endingSlashNotAllowed) {
  }

  public boolean createReferences(PsiElement psiElement, List<PsiReference> references, boolean soft) {
    return createReferences(psiElement, 0, psiElement.getText(), references, soft);
  }

  public boolean createReferences(PsiElement psiElement, int offset, String text, List<PsiReference> references, boolean soft) {
    // Adds no references and returns false; IntelliJ would add file references.
    return false;
  }
}
