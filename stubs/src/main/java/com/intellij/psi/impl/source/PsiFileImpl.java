// Stands in for the IDE host's API.
package com.intellij.psi.impl.source;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

public abstract class PsiFileImpl implements PsiFile {
  private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", null);
  private static final IFileElementType PLAIN_TEXT_FILE = new IFileElementType("PLAIN_TEXT_FILE", null);

  private final FileViewProvider myViewProvider;
  private final Language myLanguage;
  private FileElement myTree;
  private Document myDocument;
  private long myStamp;

  protected PsiFileImpl(FileViewProvider viewProvider, Language language) {
    myViewProvider = viewProvider;
    myLanguage = language;
  }

  @Override
  public synchronized FileElement getNode() {
    Document document = myViewProvider.getDocument();
    if (myTree == null || document != myDocument) reparse(document);
    return myTree;
  }

  public synchronized void commit() {
    Document document = myViewProvider.getDocument();
    if (myTree == null || document != myDocument || document.getModificationStamp() != myStamp) reparse(document);
  }

  /**
   * Rebuilds the whole tree from the full document text on every reparse, where the platform
   * reparses only the changed range and keeps the untouched nodes.
   */
  private void reparse(Document document) {
    myDocument = document;
    myStamp = document.getModificationStamp();
    String text = document.getText();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
    FileElement root;
    if (definition != null) {
      Project project = getProject();
      PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(project), text);
      root = (FileElement)definition.createParser(project).parse(definition.getFileNodeType(), builder);
    }
    else {
      root = new FileElement(PLAIN_TEXT_FILE);
      if (!text.isEmpty()) root.rawAddChild(new LeafPsiElement(PLAIN_TEXT, text));
    }
    root.setPsi(this);
    myTree = root;
  }

  public synchronized void treeChanged(FileElement root) {
    if (root != myTree) return;
    myDocument = myViewProvider.getDocument();
    // Replaces the whole document text with the tree's text after each tree edit, whereas the
    // platform turns PSI edits into ranged document changes.
    myDocument.setText(root.getText());
    myStamp = myDocument.getModificationStamp();
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myViewProvider.getVirtualFile();
  }

  @Override
  public String getName() {
    return getVirtualFile().getName();
  }

  @Override
  public Project getProject() {
    return myViewProvider.getManager().getProject();
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiDirectory getParent() {
    VirtualFile parent = getVirtualFile().getParent();
    return parent != null ? myViewProvider.getManager().findDirectory(parent) : null;
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(0, getTextLength());
  }

  @Override
  public boolean isValid() {
    return getVirtualFile().isValid();
  }

  @Override
  public boolean isPhysical() {
    return myViewProvider.isPhysical();
  }

  @Override
  public boolean isWritable() {
    return getVirtualFile().isWritable();
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getName();
  }

  public static class Plain extends PsiFileImpl {
    public Plain(FileViewProvider viewProvider) {
      super(viewProvider, Language.ANY);
    }

    @Override
    public FileType getFileType() {
      return getVirtualFile().getFileType();
    }
  }
}
