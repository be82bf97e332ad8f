/*
 * Turns pasted curl command text into HTTP request file syntax when it is pasted into an
 * HttpRequestPsiFile, and leaves copying alone. On paste, other file types and text that doesn't
 * start with a curl command pass through unchanged. Otherwise the command is parsed into a
 * RestClientRequest and turned into request text. That text is put after the original command,
 * which is rendered as comment lines. Start, success and failure of each conversion are reported
 * to HttpClientConversionsLogger.
 */
package com.intellij.ws.actions.copyPaste;

import com.intellij.codeInsight.editorActions.CopyPastePreProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RawText;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.ws.converters.curl.Utils;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.converters.curl.parser.CurlParser;
import com.intellij.ws.http.request.HttpClientConversionsLogger;
import com.intellij.ws.http.request.HttpRequestPsiConverter;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.rest.client.RestClientRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CurlCopyPastePreProcessor implements CopyPastePreProcessor {

  private static final Logger LOG = Logger.getInstance("#com.intellij.ws.actions.copyPaste.CurlCopyPastePreProcessor");

  @Nullable
  @Override
  public String preprocessOnCopy(PsiFile file, int[] startOffsets, int[] endOffsets, String text) {
    // Copying does no conversion here: null is returned for every input.
    return null;
  }

  @NotNull
  @Override
  public String preprocessOnPaste(Project project, PsiFile file, Editor editor, String text, RawText rawText) {
    if (!(file instanceof HttpRequestPsiFile)) return text;

    if (!Utils.isCurlString(text)) return text;

    HttpClientConversionsLogger.logFromCurlStarted();
    // Starts as the original text, so a parse failure pastes exactly what was copied.
    String convertedText = text;
    try {
      CurlParser curlParser = new CurlParser();
      RestClientRequest request = curlParser.parseToRestClientRequest(text);
      // The result is the original command as "#" comment lines, followed by the converted
      // request.
      convertedText = Utils.createCurlStringComment(text) + HttpRequestPsiConverter.toPsiHttpRequest(request);
      HttpClientConversionsLogger.logFromCurlSucceed();
    }
    catch (CurlParseException e) {
      // The parse error is only logged and counted, not rethrown, so the paste still goes through
      // with the raw curl text.
      LOG.warn(e.getMessage());
      HttpClientConversionsLogger.logFromCurlFailed(e.getType());
    }
    return convertedText;
  }
}
