/*
 * After a request from an editor file runs, logs it to the request history inside one write
 * command, then gives subclasses a hook to edit the source document. The history entry is built
 * from the executed request and the response file path; updateRequest does nothing here, and the
 * document is committed afterwards so PSI matches any subclass edit.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.ws.http.request.HttpRequestPsiConverter;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpPhysicalRequestPostProcessor implements HttpRequestPostProcessor {
  protected final HttpRequest myRequest;

  public HttpPhysicalRequestPostProcessor(@NotNull HttpRequest request) {
    myRequest = request;
  }

  @Override
  public void process(@NotNull Project project, @NotNull RestClientRequest request, @Nullable String responseFile) throws IOException {
    WriteCommandAction.writeCommandAction(project).withName(RestClientBundle.message("http.request.save.to.history.command.name")).compute(() -> {
      // addToLog edits a document, so it must run inside this write command; its IOException
      // propagates out of process through compute.
      HttpRequestHistoryManager.getInstance(project).addToLog(HttpRequestPsiConverter.toPsiHttpRequest(request, responseFile));
      PsiDocumentManager manager = PsiDocumentManager.getInstance(project);
      Document document = manager.getDocument(myRequest.getContainingFile());
      // A file with no document skips the update, though the history entry is still written.
      if (document != null) {
        updateRequest(document, responseFile);
        manager.commitDocument(document);
      }
      return null;
    });
  }

  // a physical file keeps its text: the history log holds the request
  protected void updateRequest(@NotNull Document document, @Nullable String toFile) {
  }
}
