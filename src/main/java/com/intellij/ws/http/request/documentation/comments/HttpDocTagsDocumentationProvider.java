/*
 * Provides quick documentation for the tags in HTTP request doc comments. Two resolving methods
 * find the tag element: one from the caret position in the editor, one from a completion item.
 * generateDoc then maps that element to a bundle message chosen by its tag interface. From a
 * token, the tag is the token's parent when the token belongs to the DOC_TAGS set. For a lookup
 * item with no matching token at hand, a throwaway file is parsed to produce a tag element.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.lang.documentation.DocumentationProviderEx;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestPsiFactory;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocCommentTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoCookieJarTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoLogResponseTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoRedirectTag;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;
import com.intellij.ws.rest.client.RestClientBundle;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpDocTagsDocumentationProvider extends DocumentationProviderEx {

  @Nullable
  @Override
  public String generateDoc(final PsiElement element, final @Nullable PsiElement originalElement) {
    // Only these three tag kinds have documentation; any other element, whether or not it is a
    // tag, gets null.
    if (element instanceof HttpDocNoRedirectTag) return RestClientBundle.message("http.request.doc.comment.documentation.no.redirect");
    if (element instanceof HttpDocNoLogResponseTag) return RestClientBundle.message("http.request.doc.comment.documentation.no.log");
    if (element instanceof HttpDocNoCookieJarTag) return RestClientBundle.message("http.request.doc.comment.documentation.no.cookie");

    return null;
  }

  @Nullable
  @Override
  public PsiElement getDocumentationElementForLookupItem(final PsiManager psiManager, final Object item, final PsiElement element) {
    if (item instanceof HttpDocCommentTagDescriptor) {
      final String text = ((HttpDocCommentTagDescriptor)item).getText();
      // If the caret already sits on a tag token with the same text, its tag (the token's parent)
      // is returned rather than a new file parsed.
      if (HttpRequestPsiUtils.isOfTypes(element, HttpRequestTokenTypeSets.DOC_TAGS) && StringUtil.equals(text, element.getText())) {
        return element.getParent();
      }

      // psiManager may be null here. Without a project no dummy file can be built, so the method
      // falls through to null.
      final Project project = psiManager != null ? psiManager.getProject() : null;
      if (StringUtil.isNotEmpty(text) && project != null) {
        // For example, a descriptor with the text "@no-log" becomes a file whose text is
        // "#@no-log". The first HttpDocComment child of that file supplies the parsed tags.
        final HttpRequestPsiFile file = HttpRequestPsiFactory.createDummyFile(project, "#" + text);
        final HttpDocComment docComment = PsiTreeUtil.getChildOfType(file, HttpDocComment.class);

        final List<HttpDocCommentTag> tags = docComment != null ? docComment.getTags() : Collections.emptyList();
        // Exactly one tag is required. Zero tags, when the text does not parse as a tag, or
        // several tags give null instead of a guess.
        if (tags.size() == 1) {
          return tags.get(0);
        }
      }
    }

    return null;
  }

  @Nullable
  @Override
  public PsiElement getCustomDocumentationElement(@NotNull final Editor editor,
                                                  @NotNull final PsiFile file,
                                                  @Nullable PsiElement contextElement) {
    if (file instanceof HttpRequestPsiFile) {
      // With the caret right after a keyword such as "@no-redirect", the context is whitespace or
      // absent. In that case the element one character before the caret is examined instead.
      if (contextElement == null || contextElement instanceof PsiWhiteSpace) {
        contextElement = file.findElementAt(editor.getCaretModel().getOffset() - 1);
      }

      // Only tag keyword tokens qualify. Their parent is the tag element that generateDoc
      // recognizes.
      if (contextElement != null &&
          HttpRequestPsiUtils.isOfTypes(contextElement, HttpRequestTokenTypeSets.DOC_TAGS)) {
        return contextElement.getParent();
      }
    }

    return null;
  }
}
