// Stands in for the IDE host's API.
package com.intellij.openapi.paths;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import java.util.Collections;
import java.util.List;

public class StaticPathReferenceProvider {
  private final FileType[] mySuitableFileTypes;
  private boolean myRelativePathsAllowed;
  private boolean myEndingSlashNotAllowed;

  public StaticPathReferenceProvider(FileType[] suitableFileTypes) {
    mySuitableFileTypes = suitableFileTypes;
  }

  public void setRelativePathsAllowed(boolean relativePathsAllowed) {
    myRelativePathsAllowed = relativePathsAllowed;
  }

  public void setEndingSlashNotAllowed(boolean endingSlashNotAllowed) {
    myEndingSlashNotAllowed = endingSlashNotAllowed;
  }

  public boolean createReferences(PsiElement psiElement, List<PsiReference> references, boolean soft) {
    return createReferences(psiElement, 0, psiElement.getText(), references, soft);
  }

  public boolean createReferences(PsiElement psiElement, int offset, String text, List<PsiReference> references, boolean soft) {
    if (!myRelativePathsAllowed && !text.startsWith("/")) return false;
    Collections.addAll(references, new FileReferenceSet(text, psiElement, offset, null, true, myEndingSlashNotAllowed, mySuitableFileTypes) {
      @Override
      protected boolean isSoft() {
        return soft;
      }
    }.getAllReferences());
    return true;
  }
}
