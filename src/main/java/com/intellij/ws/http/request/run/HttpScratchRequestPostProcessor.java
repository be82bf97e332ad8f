/*
 * Handles post-processing for requests stored in scratch files. After the parent update, when a
 * target file name is given, it writes a "<> name" line into the request text. The line goes
 * before the first existing difference-file line, or after the end of the request when there is
 * none.
 */
package com.intellij.ws.http.request.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.psi.HttpDifferenceFile;
import com.intellij.ws.http.request.psi.HttpRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpScratchRequestPostProcessor extends HttpPhysicalRequestPostProcessor {
  public HttpScratchRequestPostProcessor(@NotNull HttpRequest request) {
    super(request);
  }

  @Override
  protected void updateRequest(@NotNull Document document, @Nullable String toFile) {
    super.updateRequest(document, toFile);
    // Null or empty toFile leaves only the parent behavior.
    if (StringUtil.isNotEmpty(toFile)) {
      String target = "<> " + toFile;
      List<HttpDifferenceFile> diffs = myRequest.getDifferenceFileList();
      if (!diffs.isEmpty()) {
        // Inserting at the first existing entry places the newest reference above the older ones.
        int offset = diffs.get(0).getTextRange().getStartOffset();
        document.insertString(offset, target + "\n");
      }
      else {
        int offset = myRequest.getTextRange().getEndOffset();
        // The two newlines put a blank line between the request and the new reference.
        document.insertString(offset, "\n\n" + target);
      }
    }
  }
}
