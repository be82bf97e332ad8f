/*
 * Moves one HTTP request block out of its request file into a target file chosen by the user.
 * canMove and tryToMove accept an element only when it sits inside a request block of an HTTP
 * request file. tryToMove refuses read-only files with an error hint, and doMove shows a dialog
 * for the target path before handing the block and path to HttpMoveRequestProcessor. The nested
 * dialog proposes a default path, validates the entered path against project content and returns
 * the field text as the target.
 */
package com.intellij.ws.http.request.refactoring;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.move.MoveCallback;
import com.intellij.refactoring.move.MoveHandlerDelegate;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.intellij.ws.http.request.HttpRequestLanguage;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.rest.client.RestClientBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Optional;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpMoveRequestDelegate extends MoveHandlerDelegate {
  /**
   * Serves as both the dialog title and the title of the read-only error hint.
   */
  private static final String REFACTORING_NAME = RestClientBundle.message("rest.client.refactoring.move.request.name");
  /**
   * The file name that is appended to the default directory to form the suggested path.
   */
  private static final String DEFAULT_NAME = "http-request.http";

  @Override
  public boolean canMove(PsiElement[] elements, @Nullable PsiElement targetContainer, @Nullable PsiReference reference) {
    for (PsiElement element : elements) {
      // A single element outside a request block rejects the whole selection.
      if (findHttpRequest(element) == null) return false;
    }
    // With no target container the move is allowed; otherwise the base class decides.
    return targetContainer == null || super.canMove(elements, targetContainer, reference);
  }

  @Nullable
  private static HttpRequestBlock findHttpRequest(@NotNull PsiElement element) {
    if (element.getContainingFile() instanceof HttpRequestPsiFile) {
      // Returns the nearest request block above the element, or null when the element has none.
      return PsiTreeUtil.getParentOfType(element, HttpRequestBlock.class);
    }
    return null;
  }

  @Override
  public boolean tryToMove(PsiElement element, Project project, DataContext dataContext, @Nullable PsiReference reference, Editor editor) {
    PsiFile file = element.getContainingFile();
    final HttpRequestBlock request = findHttpRequest(element);
    if(request != null) {
      if (!file.isWritable()) {
        String message = RefactoringBundle.getCannotRefactorMessage(RestClientBundle.message("rest.client.refactoring.file.read.only"));
        CommonRefactoringUtil.showErrorHint(project, editor, message, REFACTORING_NAME, null);
        // Returning true marks the action as handled, so no other delegate attempts it, even
        // though nothing was moved.
        return true;
      }

      // Only the enclosing block is passed, with no container or callback, because the target
      // comes from the dialog.
      doMove(project, new PsiElement[]{request}, null, null);
      return true;
    }
    return false;
  }

  @Override
  public void doMove(Project project, PsiElement[] elements, @Nullable PsiElement targetContainer, @Nullable MoveCallback callback) {
    // Any other selection, such as several elements or a non-block element, is ignored without
    // feedback.
    if (elements.length == 1 && elements[0] instanceof HttpRequestBlock) {
      final HttpRequestBlock request = (HttpRequestBlock)elements[0];
      final ExtractHttpRequestFileDialog dialog = new ExtractHttpRequestFileDialog(project, request);
      // The processor runs only after the user confirms, which the dialog allows only once
      // doValidate reports no problem.
      if (dialog.showAndGet()) {
        new HttpMoveRequestProcessor(project, new HttpMoveRequestSettings(request, dialog.getTargetPath())).run();
      }
    }
  }

  @Override
  public boolean supportsLanguage(@NotNull Language language) {
    return language == HttpRequestLanguage.INSTANCE;
  }

  private static class ExtractHttpRequestFileDialog extends DialogWrapper {
    private final TextFieldWithBrowseButton myPathTextField;
    private final Project myProject;
    private final HttpRequestBlock myRequest;

    protected ExtractHttpRequestFileDialog(@NotNull Project project, @NotNull HttpRequestBlock request) {
      // The false argument marks this dialog as unable to act as the parent of other dialogs.
      super(project, false);

      myProject = project;
      myRequest = request;

      myPathTextField = new TextFieldWithBrowseButton();
      // Lets the browse button pick a single file or folder, but not jars or jar contents.
      FileChooserDescriptor descriptor = new FileChooserDescriptor(true, true, false, false, false, false);

      myPathTextField.addBrowseFolderListener(
        RestClientBundle.message("rest.client.refactoring.ui.browse.select.path"),
        RestClientBundle.message("rest.client.refactoring.ui.browse.select.path.description"),
        project,
        descriptor);

      VirtualFile directory = getDefaultDirectory(project, request);
      if (directory != null) {
        // A source directory /proj/api gives /proj/api plus the separator plus http-request.http.
        // Without a directory the field stays empty, which doValidate then rejects.
        myPathTextField.setText(directory.getPresentableUrl() + File.separator + DEFAULT_NAME);
      }
      setTitle(REFACTORING_NAME);
      // init builds the center panel, so the text field must be created and filled before this
      // call.
      init();
    }

    @Nullable
    private static VirtualFile getDefaultDirectory(@NotNull Project project, @NotNull HttpRequestBlock request) {
      PsiFile file = request.getContainingFile();
      // The source file's own directory is preferred, but only when that file lies in project
      // content.
      if (file != null && ProjectRootManager.getInstance(project).getFileIndex().isInContent(file.getVirtualFile())) {
        PsiDirectory directory = file.getParent();
        if (directory != null) {
          return directory.getVirtualFile();
        }
      }
      // fall back to the first content root of the first module
      final Module[] modules = ModuleManager.getInstance(project).getModules();
      // With no modules or no content entries this returns null, and the path field starts empty.
      if (modules.length > 0) {
        final ContentEntry[] entries = ModuleRootManager.getInstance(modules[0]).getContentEntries();
        return entries.length > 0 ? entries[0].getFile() : null;
      }
      return null;
    }

    @Override
    @Nullable
    protected JComponent createCenterPanel() {
      JPanel panel = new JPanel(new GridBagLayout());
      JLabel label = new JLabel(RestClientBundle.message("rest.client.refactoring.ui.path.label"));
      // Both cells share these constraints; the label in column 0 gets no horizontal weight, while
      // the field in column 1 gets weight 1.0 and takes the extra width.
      GridBag gc = new GridBag().insets(JBUI.insets(5)).anchor(GridBagConstraints.WEST).fillCell().coverLine(1).coverColumn(1).weightx(0.0).weighty(0.0).setColumn(0).setLine(1);
      panel.add(label, gc);
      panel.add(myPathTextField, gc.weightx(1.0).setColumn(1));
      // Sets the preferred width to 350 pixels.
      panel.setPreferredSize(new Dimension(350, -1));
      return panel;
    }

    @Override
    @Nullable
    public JComponent getPreferredFocusedComponent() {
      return myPathTextField;
    }

    @NotNull
    public String getTargetPath() {
      return myPathTextField.getText();
    }

    @Override
    @Nullable
    protected ValidationInfo doValidate() {
      // Normalizes separators to '/' so that the lookup and the relative-path computation below
      // agree on segments.
      final String path = PathUtil.toSystemIndependentName(getTargetPath());
      if (StringUtil.isEmpty(path)) {
        return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.file.is.empty"), myPathTextField);
      }
      else {
        // A path that does not exist is checked through its nearest existing ancestor; an existing
        // path must be a file in content that differs from the source file.
        final VirtualFile target = LocalFileSystem.getInstance().findFileByPath(path);
        if (target == null) {
          final VirtualFile existing = getExistingParent(path);
          // A path that does not exist yet is accepted only if its nearest existing ancestor is a
          // directory in project content.
          if (existing == null || !existing.isDirectory() || !ProjectRootManager.getInstance(myProject).getFileIndex().isInContent(existing)) {
            return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.not.inside.project"), myPathTextField);
          }
          else {
            // every path segment that does not exist yet must be a valid file name
            final String unresolved = FileUtil.getRelativePath(existing.getPath(), path, '/');
            if (StringUtil.isNotEmpty(unresolved)) {
              Optional<String> notValidName = StringUtil.split(unresolved, "/").stream().filter(name -> !PathUtil.isValidFileName(name))
                .findFirst();
              if (notValidName.isPresent()) {
                return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.file.not.valid.name", notValidName.get()),
                                          myPathTextField);
              }
            }
          }
        }
        else {
          if (target.isDirectory()) {
            return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.is.a.directory"), myPathTextField);
          }
          // Existing files outside project content are rejected just like missing paths whose
          // ancestor lies outside it.
          if (!ProjectRootManager.getInstance(myProject).getFileIndex().isInContent(target)) {
            return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.not.inside.project"), myPathTextField);
          }
          final PsiFile origin = myRequest.getContainingFile();
          // Moving a request into the file it already lives in is rejected.
          if (origin != null && FileUtil.pathsEqual(origin.getVirtualFile().getPath(), target.getPath())) {
            return new ValidationInfo(RestClientBundle.message("rest.client.refactoring.target.file.same.as.original"), myPathTextField);
          }
        }
      }
      // Reached only when no check failed, so the base result decides, which allows OK.
      return super.doValidate();
    }

    // walks up the path until an existing file or directory is found
    @Nullable
    private static VirtualFile getExistingParent(@NotNull String path) {
      VirtualFile existing = null;
      // For /proj/a/b.http this tries /proj/a and then /proj. It stops at the first entry that
      // exists, or when the path becomes empty, in which case it returns null.
      while (path.length() > 0 && existing == null) {
        path = PathUtil.getParentPath(path);
        existing = LocalFileSystem.getInstance().findFileByPath(path);
      }
      return existing;
    }
  }
}
