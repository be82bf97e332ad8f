// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceBase;

import java.util.List;

public class FileReference extends PsiReferenceBase<PsiElement> {
  private final FileReferenceSet mySet;
  private final int myIndex;

  public FileReference(FileReferenceSet set, int start, int end, int index) {
    super(set.getElement(), new TextRange(start, end));
    mySet = set;
    myIndex = index;
  }

  @Override
  public PsiElement resolve() {
    List<PsiFileSystemItem> items = mySet.resolve(myIndex);
    // Picks the first of several matches; the platform returns null unless exactly one matches.
    return items.isEmpty() ? null : items.get(0);
  }

  @Override
  public boolean isSoft() {
    return mySet.isSoft();
  }
}
