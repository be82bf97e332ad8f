/*
 * Turns a path string in a request file into a chain of file references and picks the directories
 * those references start from. Absolute paths start at the local file-system roots plus the root
 * "/" of the request file's own file system. Relative paths start at the request-history log
 * directory, followed by the project content roots for scratch files or the base reference set's
 * default contexts for other files. The references are URL-decoded, and whether they are soft
 * follows the caller's flag.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.ide.scratch.ScratchUtil;
import com.intellij.openapi.paths.StaticPathReferenceProvider;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.ManagingFS;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.ws.http.request.run.HttpRequestHistoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HttpRequestFilePathReferenceProvider extends StaticPathReferenceProvider {
  public HttpRequestFilePathReferenceProvider() {
    super(null);
    setRelativePathsAllowed(true);
    setEndingSlashNotAllowed(true);
  }

  @Override
  public boolean createReferences(@NotNull PsiElement psiElement,
                                  int offset,
                                  String text,
                                  @NotNull List<PsiReference> references,
                                  boolean soft) {
    // The anonymous set reads the path text starting at offset inside psiElement, and the hooks
    // overridden below change how it decodes and resolves that path.
    FileReferenceSet fileSet = new FileReferenceSet(text, psiElement, offset, null, true, false, null) {

      @Override
      protected boolean isUrlEncoded() {
        // Returning true makes the set treat percent-escapes as encoded, so "my%20file.txt" can
        // match a file named "my file.txt".
        return true;
      }

      @Override
      protected boolean isSoft() {
        // Mirrors the caller's flag, so the same path can be strict or soft depending on how
        // createReferences was invoked.
        return soft;
      }

      @Override
      public @NotNull Collection<PsiFileSystemItem> computeDefaultContexts() {
        PsiFile psiFile = getContainingFile();

        if (psiFile != null) {
          if (isAbsolutePathReference()) {

            List<VirtualFile> roots = new ArrayList<>();

            ContainerUtil.addAll(roots, ManagingFS.getInstance().getLocalRoots());
            // "/" is looked up in the request file's own file system, which need not be one of the
            // local roots.
            ContainerUtil.addAll(roots, psiFile.getVirtualFile().getFileSystem().findFileByPath("/"));

            return toFileSystemItems(roots);
          }
          else {
            // addLogDirectory returns a mutable list, so the contexts below can be appended to it,
            // and the log directory stays first in the collection.
            Collection<PsiFileSystemItem> items = addLogDirectory(psiFile);
            // Scratch files do not live in a project directory, so their relative paths are
            // resolved against the project's content roots instead of the base defaults.
            if (ScratchUtil.isScratch(psiFile.getVirtualFile())) {
              ContainerUtil.addAll(items, toFileSystemItems(ProjectRootManager.getInstance(psiFile.getProject()).getContentRoots()));
            }
            else {
              ContainerUtil.addAll(items, super.computeDefaultContexts());
            }
            return items;
          }
        }
        // With no containing file there is nothing to derive contexts from, so the base behaviour
        // is used unchanged.
        return super.computeDefaultContexts();
      }

      @NotNull
      public Collection<PsiFileSystemItem> addLogDirectory(@NotNull PsiFile psiFile) {
        HttpRequestHistoryManager httpRequestHistoryManager = HttpRequestHistoryManager.getInstance(psiFile.getProject());
        String logDirectoryPath = httpRequestHistoryManager.getLogDirectoryPath();
        VirtualFile logRootFile =
          psiFile.getVirtualFile().getFileSystem().findFileByPath(logDirectoryPath);
        if (logRootFile != null) {
          // avoid duplication of log root directory,
          // when the file is inside it already
          PsiDirectory psiDirectory = psiFile.getParent();
          // A file with no parent directory always gets the log root, because there is no path to
          // compare with.
          if (psiDirectory == null ||
              !FileUtil.pathsEqual(logRootFile.getPath(), psiDirectory.getVirtualFile().getPath())) {
            PsiDirectory logRootDirectory = getElement().getManager().findDirectory(logRootFile);
            if (logRootDirectory != null) {
              return ContainerUtil.newSmartList(logRootDirectory);
            }
          }
        }
        return ContainerUtil.newSmartList();
      }
    };
    // Every segment reference of the set is added, and true is returned whatever the text
    // contains.
    Collections.addAll(references, fileSet.getAllReferences());
    return true;
  }
}
