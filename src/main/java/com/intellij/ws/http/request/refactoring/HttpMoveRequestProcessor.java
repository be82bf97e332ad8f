/*
 * Moves one request block, with the comments right above it and a named separator, to the end of
 * another request file, creating that file and its directories when they are missing. run wraps
 * move in an undoable command and write action and shows I/O failures as an error hint. move
 * builds the moved text from the source, rewrites the target document with it appended, then
 * deletes the range from the source and opens the target at the inserted text.
 */
package com.intellij.ws.http.request.refactoring;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.PathUtil;
import com.intellij.ws.http.request.HttpRequestPsiConverter;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.rest.client.RestClientBundle;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class HttpMoveRequestProcessor {
  private final Project myProject;
  private final HttpMoveRequestSettings mySettings;

  public HttpMoveRequestProcessor(@NotNull Project project, @NotNull HttpMoveRequestSettings settings) {
    myProject = project;
    mySettings = settings;
  }

  public void run() {
    String name = RestClientBundle.message("rest.client.refactoring.move.request.name");
    // Document edits need both the command, for undo, and the write action; only IOException is
    // caught, so other failures propagate.
    CommandProcessor.getInstance().executeCommand(myProject, () -> ApplicationManager.getApplication().runWriteAction(() -> {
      try {
        move();
      }
      catch (IOException e) {
        CommonRefactoringUtil.showErrorHint(myProject, null, e.getMessage(), name, null);
      }
    }), name, null);
  }

  private void move() throws IOException {
    HttpRequestBlock block = mySettings.getRequest();
    Document source = PsiDocumentManager.getInstance(myProject).getDocument(block.getContainingFile());
    String text = source.getText();
    int end = block.getTextRange().getEndOffset(), from = block.getTextRange().getStartOffset();
    PsiElement prev = block.getPrevSibling();
    // Comments directly above the block travel with it; the walk stops at the first other sibling,
    // which may be a separator.
    for (; prev instanceof PsiWhiteSpace || prev instanceof PsiComment; prev = prev.getPrevSibling()) {
      if (prev instanceof PsiComment) from = prev.getTextRange().getStartOffset();
    }
    // a named separator ("### name") goes along with its request
    String separator = HttpRequestPsiConverter.getSeparator();
    boolean separated = prev != null && prev.getNode().getElementType() == HttpRequestElementTypes.REQUEST_SEPARATOR;
    // Only a separator whose trimmed text is longer than the bare separator, that is one carrying
    // a name, is copied along.
    if (separated && prev.getText().trim().length() > separator.length()) from = prev.getTextRange().getStartOffset();
    String moved = text.substring(from, end);

    VirtualFile file = findOrCreate(PathUtil.toSystemIndependentName(mySettings.getTargetPath()), false);
    Document target = FileDocumentManager.getInstance().getDocument(file);
    String head = target.getText().stripTrailing();
    if (!head.isEmpty()) {
      // The target's trailing whitespace is stripped so one blank line precedes the block, and a
      // separator line is added only when neither the moved text nor the target's last line
      // already starts with one.
      boolean needed = !moved.startsWith(separator) && !head.substring(head.lastIndexOf('\n') + 1).startsWith(separator);
      head += "\n\n" + (needed ? separator + "\n" : "");
    }
    // The target is rewritten whole, so head.length() later marks where the moved block begins.
    target.setText(head + moved + "\n");

    // a first block takes the blank lines and a bare separator after it along
    int start = from;
    if (separated) {
      PsiElement before = prev.getPrevSibling();
      while (before instanceof PsiWhiteSpace) before = before.getPrevSibling();
      // With a separator above, deletion starts right after the last non-whitespace sibling before
      // it, so that separator goes too even when bare and not copied; with nothing before it,
      // start becomes 0.
      start = before != null ? before.getTextRange().getEndOffset() : 0;
    }
    // At 0 the block opened the file, so the blank lines after it and a following separator-only
    // line are also removed.
    if (start == 0) {
      end = skipSpaces(text, end);
      int lineEnd = text.indexOf('\n', end) < 0 ? text.length() : text.indexOf('\n', end);
      if (text.substring(end, lineEnd).trim().equals(separator)) end = skipSpaces(text, lineEnd);
    }
    source.deleteString(start, end);
    PsiDocumentManager.getInstance(myProject).commitAllDocuments();
    FileEditorManager.getInstance(myProject).navigate(file, head.length());
  }

  private static int skipSpaces(String text, int offset) {
    while (offset < text.length() && Character.isWhitespace(text.charAt(offset))) offset++;
    return offset;
  }

  /**
   * Missing parents are created as directories on the way back up, e.g. for a/b/c.http with only a
   * present it creates b, then c.http; an empty parent path ends the recursion with an
   * IOException.
   */
  private static VirtualFile findOrCreate(String path, boolean directory) throws IOException {
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
    if (file != null) return file;
    String parentPath = PathUtil.getParentPath(path), name = PathUtil.getFileName(path);
    if (parentPath.isEmpty()) throw new IOException("cannot create " + FileUtil.toSystemDependentName(path));
    VirtualFile parent = findOrCreate(parentPath, true);
    return directory ? parent.createChildDirectory(null, name) : parent.createChildData(null, name);
  }
}
