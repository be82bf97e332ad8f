/*
 * A PSI comment that also exposes the documentation tags parsed inside it, as a non-null list.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.psi.PsiComment;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocCommentTag;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpDocComment extends PsiComment {
  @NotNull
  List<HttpDocCommentTag> getTags();
}
