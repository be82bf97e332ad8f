/*
 * Writes a RestClientRequest into a newly created scratch file and navigates to it. As an action
 * it obtains the request from a supplier on every run. Other actions call the static
 * createAndOpenScratchFile directly, with an optional leading comment. File creation, language
 * mapping and text insertion all happen inside one undoable write command. Any exception thrown
 * there is reported in an error dialog, and navigation happens only after the command succeeds.
 */
package com.intellij.ws.actions;

import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.ide.scratch.ScratchRootType;
import com.intellij.internal.statistic.collectors.fus.actions.persistence.ActionIdProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.command.UndoConfirmationPolicy;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.ui.UIBundle;
import com.intellij.util.PathUtil;
import com.intellij.ws.http.request.HttpRequestFileType;
import com.intellij.ws.http.request.HttpRequestLanguage;
import com.intellij.ws.http.request.HttpRequestPsiConverter;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.IOException;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates a new scratch file with the provided HTTP request.
 */
public class OpenInScratchFileAction extends AnAction implements ActionIdProvider {
  private static final String ID = "HTTPClient.OpenInScratchFile";

  /**
   * Called on every invocation, so each run serializes the request as it is at that moment.
   */
  private final Supplier<? extends RestClientRequest> myRequestProducer;

  public OpenInScratchFileAction(@NotNull Supplier<? extends RestClientRequest> requestProducer) {
    myRequestProducer = requestProducer;
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getData(CommonDataKeys.PROJECT);
    if (project == null) return;

    RestClientRequest request = myRequestProducer.get();
    createAndOpenScratchFile(project, request, null);
  }

  @Override
  public String getId() {
    return ID;
  }

  /**
   * Creates a new scratch file from the HTTP Request and opens the file in the editor.
   * The last (or the only) request block in the file is brought under the visibility.
   *
   * @param project Project.
   * @param request Request which is put inside scratch file.
   * @param comment optional comment added to the newly created file
   */
  public static void createAndOpenScratchFile(@NotNull Project project, @NotNull RestClientRequest request, @Nullable String comment) {
    // Every call uses the same base name; the create_new_always option below asks the scratch
    // service for a new file even when one with this name exists.
    final String fileName = PathUtil.makeFileName("rest-api", HttpRequestFileType.INSTANCE.getDefaultExtension());
    NavigatablePsiElement result;
    try {
      result = WriteCommandAction
        .writeCommandAction(project).withName(RestClientBundle.message("http.request.create.scratch.file.with.request.action.title"))
        .withGlobalUndo()
        .shouldRecordActionForActiveDocument(false).withUndoConfirmationPolicy(UndoConfirmationPolicy.REQUEST_CONFIRMATION).compute(() -> {
          ScratchFileService scratchFileService = ScratchFileService.getInstance();
          VirtualFile virtualFile;
          try {
            virtualFile = scratchFileService.findFile(ScratchRootType.getInstance(), fileName, ScratchFileService.Option.create_new_always);
          }
          catch (IOException e) {
            // The IOException is wrapped with a readable message, so the outer catch shows it in
            // the single error dialog.
            throw new Exception(UIBundle.message("create.new.file.could.not.create.file.error.message", fileName), e);
          }
          // Assigns the HTTP request language to the new scratch file; the check below requires
          // the PSI for it to be an HttpRequestPsiFile.
          scratchFileService.getScratchesMapping().setMapping(virtualFile, HttpRequestLanguage.INSTANCE);

          PsiFile file = PsiManager.getInstance(project).findFile(virtualFile);
          if (!(file instanceof HttpRequestPsiFile)) {
            throw new Exception(RestClientBundle.message("http.request.create.scratch.file.with.request.failed"));
          }

          PsiDocumentManager documentManager = PsiDocumentManager.getInstance(project);
          Document document = documentManager.getDocument(file);
          if (document == null) {
            throw new Exception(RestClientBundle.message("http.request.create.scratch.file.with.request.file.is.invalid"));
          }
          // The comment is concatenated in front of the serialized request with no separator added
          // here.
          final String serialized = comment != null ? comment + HttpRequestPsiConverter.toPsiHttpRequest(request) : HttpRequestPsiConverter.toPsiHttpRequest(request);
          document.insertString(document.getTextLength(), serialized);
          // The commit makes the PSI reflect the inserted text before getRequestBlocks reads it;
          // without it the block list would come from the still-empty file.
          documentManager.commitDocument(document);
          HttpRequestBlock[] blocks = HttpRequestPsiUtils.getRequestBlocks(file);
          // With three parsed blocks, blocks[2] is returned; when none are found, the file itself
          // becomes the navigation target.
          return blocks.length > 0 ? blocks[blocks.length - 1] : file;
        });
    } catch (Exception e) {
      Messages.showErrorDialog(project, e.getMessage(), UIBundle.message("error.dialog.title"));
      return;
    }
    // navigate(true) moves the editor to the element and requests focus for it.
    if (result != null) {
      result.navigate(true);
    }
  }
}
