/*
 * Opens the project's HTTP request history log in an editor. Each failing check throws
 * HttpRequestInvalidLogFileException: no log file, an ignored file, an excluded file while the
 * registry hides excluded files, or a file not parsed as HttpRequestPsiFile. Its message is then
 * shown in an error dialog, after which its optional configuration callback runs.
 */
package com.intellij.ws.http.request.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.FileIndexFacade;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.run.HttpRequestHistoryManager;
import com.intellij.ws.http.request.run.HttpRequestInvalidLogFileException;
import com.intellij.ws.rest.client.RestClientBundle;

import org.jetbrains.annotations.NotNull;

public class HttpRequestShowLogAction extends HttpRequestBaseAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    if (project == null) return;
    VirtualFile file = HttpRequestHistoryManager.getInstance(project).findLogFile();
    FileIndexFacade index = FileIndexFacade.getInstance(project);
    try {
      if (file == null) throw new HttpRequestInvalidLogFileException();
      if (index.isUnderIgnored(file)) throw HttpRequestInvalidLogFileException.createIgnoredLogException(project, file.getPath());
      // Exclusion matters only while the ide.hide.excluded.files registry key is on; otherwise an
      // excluded log still opens.
      if (Registry.is("ide.hide.excluded.files") && index.isExcludedFile(file)) throw HttpRequestInvalidLogFileException.createExcludedLogException(file.getPath());
      // Catches a log file the IDE does not parse as an HTTP request file; the exception is built
      // with the file type it has instead.
      if (!(PsiManager.getInstance(project).findFile(file) instanceof HttpRequestPsiFile)) {
        throw HttpRequestInvalidLogFileException.createInvalidTypeException(project, file.getFileType());
      }
      FileEditorManager.getInstance(project).openFile(file, true);
    }
    catch (HttpRequestInvalidLogFileException ex) {
      Messages.showErrorDialog(project, ex.getMessage(), RestClientBundle.message("http.request.show.log.file.action.title"));
      // showErrorDialog is modal, so the configuration callback runs only after the dialog closes.
      if (ex.getOpenConfiguration() != null) ex.getOpenConfiguration().run();
    }
  }
}
