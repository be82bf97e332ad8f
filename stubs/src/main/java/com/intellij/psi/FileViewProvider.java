// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private final boolean myPhysical;

  public FileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
    myManager = manager;
    myFile = file;
    myPhysical = physical;
  }

  public PsiManager getManager() {
    return myManager;
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }

  public boolean isPhysical() {
    return myPhysical;
  }

  public Document getDocument() {
    return FileDocumentManager.getInstance().getDocument(myFile);
  }
}
