/*
 * Creates references from variable placeholders in a message body to the places where those
 * variables are declared. The provider scans the body text for placeholder ranges and turns each
 * range into a reference that covers only the variable's name. Resolving looks up every
 * declaration of that name for the body's project and file, and single resolution returns the
 * first match. INSTANCE is one shared provider.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.psi.impl.HttpVariableBaseImpl;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpVariableInMessageBodyReferenceProvider extends PsiReferenceProvider {
  public static final PsiReferenceProvider INSTANCE = new HttpVariableInMessageBodyReferenceProvider();

  @NotNull
  @Override
  public PsiReference[] getReferencesByElement(@NotNull PsiElement body, @NotNull ProcessingContext context) {
    // Elements other than message bodies get no references.
    if (body instanceof HttpMessageBody) {
      // The text is read once, so the ranges found and the names cut from them share offsets
      // relative to the body element.
      String bodyText = body.getText();
      return StreamEx.of(HttpRequestPsiUtils.collectVariablesRangesInMessageBody(bodyText))
                     .map(variableRange -> HttpVariableInMessageBodyReference.create((HttpMessageBody)body, bodyText, variableRange))
                     .toArray(PsiReference.class);
    }
    return PsiReference.EMPTY_ARRAY;
  }

  public static class HttpVariableInMessageBodyReference extends PsiPolyVariantReferenceBase<HttpMessageBody> {
    @NotNull private final String myVariableName;

    @NotNull
    public static HttpVariableInMessageBodyReference create(@NotNull HttpMessageBody body,
                                                            @NotNull String bodyText,
                                                            @NotNull TextRange variableRange) {
      // The scanned range covers the whole placeholder, and it is narrowed to the name part before
      // the name is cut from the same text.
      TextRange variableNameRange = HttpRequestPsiUtils.getVariableNameRange(bodyText, variableRange);
      return new HttpVariableInMessageBodyReference(body, variableNameRange, variableNameRange.substring(bodyText));
    }

    private HttpVariableInMessageBodyReference(@NotNull HttpMessageBody body,
                                               @NotNull TextRange variableNameRange,
                                               @NotNull String variableName) {
      super(body, variableNameRange);
      myVariableName = variableName;
    }

    @Override
    public boolean isSoft() {
      // Returning false makes the reference hard, so an unknown variable name is reported as
      // unresolved rather than ignored.
      return false;
    }

    @NotNull
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
      // Declarations are matched by name only, within the body's project and containing file, and
      // there may be several of them.
      return HttpVariableBaseImpl.getResolveResults(myElement.getProject(), myElement.getContainingFile(), myVariableName);
    }

    @Nullable
    @Override
    public PsiElement resolve() {
      // Takes the first of the results, or null when no declaration was found.
      ResolveResult resolveResult = ArrayUtil.getFirstElement(multiResolve(false));
      return resolveResult != null ? resolveResult.getElement() : null;
    }
  }
}
