/*
 * Adds every tag from HttpDocCommentTags.TAGS as a completion variant, but only when the
 * completion position lies inside an HttpDocComment. Each descriptor is the lookup object and its
 * text is the lookup string.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public class HttpDocCommentCompletionContributor extends CompletionContributor {
  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    // The check is non-strict, so the position element may itself be the comment.
    if (PsiTreeUtil.getNonStrictParentOfType(parameters.getPosition(), HttpDocComment.class) == null) return;
    for (HttpDocCommentTagDescriptor tag : HttpDocCommentTags.TAGS) result.addElement(LookupElementBuilder.create(tag, tag.getText()));
  }
}
