// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.io.URLUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FileReferenceSet {
  private final String myPath;
  private final PsiElement myElement;
  private final List<FileReference> myReferences = new ArrayList<>();

  /**
   * Ignores the provider, case-sensitivity, ending-slash and file-type arguments, which the
   * platform keeps and applies when resolving.
   */
  public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider,
                          boolean caseSensitive, boolean endingSlashNotAllowed, FileType[] suitableFileTypes) {
    myPath = str;
    myElement = element;
    for (int start = 0, end; start <= str.length(); start = end + 1) {
      end = str.indexOf('/', start);
      if (end < 0) end = str.length();
      if (end > start) myReferences.add(new FileReference(this, startInElement + start, startInElement + end, myReferences.size()));
    }
  }

  public PsiElement getElement() {
    return myElement;
  }

  public PsiFile getContainingFile() {
    PsiFile file = myElement.getContainingFile();
    return file != null ? file.getOriginalFile() : null;
  }

  protected boolean isUrlEncoded() {
    return false;
  }

  protected boolean isSoft() {
    return false;
  }

  public boolean isAbsolutePathReference() {
    return myPath.startsWith("/");
  }

  /**
   * Starts from the containing file's folder even for a path beginning with a slash, where the
   * platform asks registered helpers and uses root folders for absolute paths.
   */
  public Collection<PsiFileSystemItem> computeDefaultContexts() {
    PsiFile file = getContainingFile();
    if (file == null) return new ArrayList<>();
    return file.getParent() != null ? new ArrayList<>(List.of(file.getParent())) : new ArrayList<>();
  }

  protected Collection<PsiFileSystemItem> toFileSystemItems(VirtualFile... files) {
    return toFileSystemItems(Arrays.asList(files));
  }

  protected Collection<PsiFileSystemItem> toFileSystemItems(Collection<? extends VirtualFile> files) {
    PsiManager manager = myElement.getManager();
    List<PsiFileSystemItem> result = new ArrayList<>();
    for (VirtualFile file : files) {
      PsiFileSystemItem item = file == null ? null : file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file);
      if (item != null) result.add(item);
    }
    return result;
  }

  public FileReference[] getAllReferences() {
    return myReferences.toArray(new FileReference[0]);
  }

  List<PsiFileSystemItem> resolve(int index) {
    List<PsiFileSystemItem> items = new ArrayList<>(computeDefaultContexts());
    for (int i = 0; i <= index; i++) {
      String name = myReferences.get(i).getCanonicalText();
      if (isUrlEncoded()) name = URLUtil.decode(name);
      List<PsiFileSystemItem> next = new ArrayList<>();
      for (PsiFileSystemItem item : items) {
        VirtualFile dir = item.getVirtualFile();
        VirtualFile child = dir == null || !dir.isDirectory() ? null : name.equals(".") ? dir : name.equals("..") ? dir.getParent() : dir.findChild(name);
        if (child != null) next.addAll(toFileSystemItems(child));
      }
      items = next;
    }
    return items;
  }
}
