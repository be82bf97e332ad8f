/*
 * Lists the request files in the collection directory and shows their names in a popup. Choosing a
 * name opens that file in an editor. A short-lived error balloon appears instead when the project
 * is missing or default, when there is no collection directory, or when it holds no matching
 * files. Popups and balloons appear under the clicked button for a mouse click in a context
 * toolbar, and otherwise at a location guessed from the data context.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.BalloonBuilder;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ws.http.request.HttpRequestCollectionProvider;
import com.intellij.ws.http.request.HttpRequestFileType;
import com.intellij.ws.rest.client.RestClientBundle;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Action to open a file from the HTTP requests collection.
 * Has a drop-down with a list of files.
 */
public class HttpRequestOpenCollectionAction extends AnAction {
  public HttpRequestOpenCollectionAction() {
    super(RestClientBundle.message("http.request.open.requests.collection.action"));
    getTemplatePresentation().setDescription(RestClientBundle.message("http.request.open.requests.collection.action.description"));
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent event) {
    Project project = event.getProject();
    // A null project also lands here, which is why showErrorBalloon accepts a nullable project.
    if (project == null || project.isDefault()) {
      showErrorBalloon(
        project,
        event,
        RestClientBundle.message("http.request.open.requests.collection.action.failed.default.project")
      );
      return;
    }

    // Returns false only before any popup is created, so at most one of the popup and the balloon
    // is shown.
    boolean success = showOpenFilePopup(project, event);
    if (!success) {
      // Failed to open a popup: no collection directory or no request files in it
      showErrorBalloon(project, event, RestClientBundle.message("http.request.open.requests.collection.action.failed.no.file"));
    }
  }

  /**
   * Tries to open a popup panel with a list of files in the requests collection.
   *
   * @return true if popup is shown, false if there is some error.
   */
  public boolean showOpenFilePopup(@NotNull Project project, @NotNull AnActionEvent event) {
    // Only direct children of this directory are scanned; files in subdirectories are not listed.
    VirtualFile directory = HttpRequestCollectionProvider.COLLECTION.getValue();
    if (directory == null) {
      return false;
    }

    // A file is kept when its path ends in the default extension of the HTTP request file type.
    // Only names are kept, so the chosen file is looked up again by name when selected.
    List<String> fileNames = StreamEx
      .of(directory.getChildren())
      .filter(f -> FileUtilRt.extensionEquals(f.getPath(), HttpRequestFileType.INSTANCE.getDefaultExtension()))
      .map(VirtualFile::getName)
      .collect(Collectors.toList());
    if (fileNames.isEmpty()) {
      return false;
    }

    String title = RestClientBundle.message("http.request.open.requests.collection.action");
    BaseListPopupStep<String> step = new BaseListPopupStep<String>(title, fileNames) {
      @Override
      public PopupStep onChosen(String selectedOption, boolean finalChoice) {
        // doFinalStep closes the popup and then runs this runnable, so the file opens after the
        // list is gone.
        return doFinalStep(() -> {
          VirtualFile file = findSelectedFile(selectedOption);
          if (file != null) {
            // The file opens only when PSI exists for it; otherwise the selection does nothing and
            // shows no message.
            PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
            if (psiFile != null) {
              FileEditorManager.getInstance(project).openFile(file, true);
            }
          }
        });
      }

      @Nullable
      private VirtualFile findSelectedFile(@NotNull String fileName) {
        // Reads the collection directory again at selection time, so if it has vanished since the
        // list was built, null is returned and nothing opens. namesEqual compares names using the
        // file system's case sensitivity.
        VirtualFile scratches = HttpRequestCollectionProvider.COLLECTION.getValue();
        if (scratches != null) {
          return StreamEx
            .of(scratches.getChildren())
            .filter(f -> FileUtil.namesEqual(f.getName(), fileName))
            .findAny()
            .orElse(null);
        }
        return null;
      }
    };

    ListPopup popup = JBPopupFactory.getInstance().createListPopup(step);
    popup.show(findBestPopupLocation(event));
    return true;
  }

  protected void showErrorBalloon(@Nullable Project project, @NotNull AnActionEvent event, @NotNull String errorMessage) {
    BalloonBuilder balloonBuilder = JBPopupFactory.getInstance()
      .createHtmlTextBalloonBuilder(errorMessage, MessageType.ERROR, null)
      .setFadeoutTime(2000);
    if (project != null) {
      balloonBuilder.setDisposable(project);
    }
    Balloon balloon = balloonBuilder.createBalloon();
    balloon.show(findBestPopupLocation(event), Balloon.Position.below);
  }

  @NotNull
  private static RelativePoint findBestPopupLocation(@NotNull AnActionEvent event) {
    InputEvent inputEvent = event.getInputEvent();
    // For a mouse click on a context toolbar button the popup is anchored at the click point;
    // every other case falls through to guessBestPopupLocation.
    if (ActionPlaces.CONTEXT_TOOLBAR.equals(event.getPlace()) && inputEvent instanceof MouseEvent) {
      // on a button click
      return new RelativePoint((MouseEvent)inputEvent);
    }
    return JBPopupFactory.getInstance().guessBestPopupLocation(event.getDataContext());
  }
}
