/*
 * Gathers what is needed to run one HTTP request from its PSI. That is the converted client
 * request, an optional response handler script, and a post-processor chosen by whether the request
 * lives in a scratch file. create is the entry point: it converts the request, resolves the
 * handler through createHandler, and picks the post-processor. The getters expose the three
 * results to the code that runs the request.
 */
package com.intellij.ws.http.request.run;

import com.intellij.ide.scratch.ScratchUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceUtil;
import com.intellij.ws.http.request.HttpRequestPsiConverter;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpFilePath;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpResponseHandler;
import com.intellij.ws.http.request.psi.HttpResponseScript;
import com.intellij.ws.http.request.psi.HttpScriptBody;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRunRequestInfo {
  private final RestClientRequest myRequest;
  private final HttpClientResponseHandler myResponseHandler;
  private final HttpRequestPostProcessor myPostProcessor;

  /**
   * The constructor is private, so instances come only from create.
   */
  private HttpRunRequestInfo(@NotNull RestClientRequest request, @NotNull HttpRequestPostProcessor postProcessor,
                             @Nullable HttpClientResponseHandler handler) {
    myRequest = request;
    myResponseHandler = handler;
    myPostProcessor = postProcessor;
  }

  public static HttpRunRequestInfo create(@NotNull HttpRequest psiRequest,
                                          @NotNull HttpRequestVariableSubstitutor variableSubstitutor) throws HttpRequestValidationException {
    // Conversion may throw a validation exception. Because it runs first, a failed conversion
    // never reaches handler resolution and shows no handler warning.
    RestClientRequest request = HttpRequestPsiConverter.toRestClientRequest(psiRequest, variableSubstitutor);
    HttpClientResponseHandler handler = createHandler(psiRequest.getResponseHandler());

    PsiFile file = psiRequest.getContainingFile();
    HttpRequestPostProcessor processor;
    // A null containing file or a non-scratch file falls through to the physical post-processor.
    if (file != null && ScratchUtil.isScratch(file.getVirtualFile())) {
      processor = new HttpScratchRequestPostProcessor(psiRequest);
    }
    else {
      processor = new HttpPhysicalRequestPostProcessor(psiRequest);
    }
    return new HttpRunRequestInfo(request, processor, handler);
  }

  @Nullable
  public static HttpClientResponseHandler createHandler(@Nullable HttpResponseHandler handler) {
    if (handler != null) {
      PsiElement element = handler.getResponseScriptHolder();
      if (element instanceof HttpResponseScript) {
        HttpScriptBody body = ((HttpResponseScript)element).getScriptBody();
        // A missing body becomes null, and isNotEmpty then rejects it, so no handler is built and
        // no warning is shown.
        String script = body != null ? body.getText() : null;
        if (StringUtil.isNotEmpty(script)) {
          return new HttpClientResponseHandler(script);
        }
      }
      else if (element instanceof HttpFilePath) {
        // The file path is resolved through its file references, relative to the element.
        PsiFile referencedFile = FileReferenceUtil.findFile(element);
        if (referencedFile != null) {
          // The whole text of the referenced file is used as the handler script.
          return new HttpClientResponseHandler(referencedFile.getText());
        }
        else {
          // Only an unresolved file reference produces a user-visible warning. The method then
          // returns null.
          HttpRequestNotifications.showWarningBalloon(handler.getProject(),
                                                      RestClientBundle.message("rest.client.cannot.execute.response.handler.failed.title"),
                                                      RestClientBundle.message("rest.client.request.cannot.find.response.handler",
                                                                               ((HttpFilePath)element).getPresentablePath()));
        }
      }
    }
    return null;
  }

  @NotNull
  public RestClientRequest getRequest() {
    return myRequest;
  }

  @NotNull
  public HttpRequestPostProcessor getPostProcessor() {
    return myPostProcessor;
  }

  @Nullable
  public HttpClientResponseHandler getResponseHandler() {
    return myResponseHandler;
  }
}
