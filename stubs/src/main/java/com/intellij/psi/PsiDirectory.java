// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory implements PsiFileSystemItem {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public PsiDirectory(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @Override
  public String getName() {
    return myFile.getName();
  }

  @Override
  public ASTNode getNode() {
    return null;
  }

  @Override
  public Project getProject() {
    return myManager.getProject();
  }

  @Override
  public PsiFile getContainingFile() {
    return null;
  }

  @Override
  public PsiDirectory getParent() {
    VirtualFile parent = myFile.getParent();
    return parent != null ? myManager.findDirectory(parent) : null;
  }

  @Override
  public boolean isValid() {
    return myFile.isValid();
  }

  @Override
  public boolean isPhysical() {
    return true;
  }

  @Override
  public boolean isWritable() {
    return myFile.isWritable();
  }

  @Override
  public String getText() {
    return null;
  }

  /**
   * Only prints the path here; the IDE selects the directory in its project view.
   */
  @Override
  public void navigate(boolean requestFocus) {
    System.out.println("navigate: " + myFile.getPath());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiDirectory && ((PsiDirectory)o).myFile.equals(myFile);
  }

  @Override
  public int hashCode() {
    return myFile.hashCode();
  }

  @Override
  public String toString() {
    return "PsiDirectory:" + myFile.getPath();
  }
}
