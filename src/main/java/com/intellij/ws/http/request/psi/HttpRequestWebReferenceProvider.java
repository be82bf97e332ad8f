/*
 * Gives a request target one web reference that carries the request's host, resolved with the
 * default variable substitutor for the project and file.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;

import org.jetbrains.annotations.NotNull;

public class HttpRequestWebReferenceProvider extends PsiReferenceProvider {
  public static final PsiReferenceProvider INSTANCE = new HttpRequestWebReferenceProvider();

  @NotNull
  @Override
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    PsiElement parent = element.getParent();
    // The parser always puts a target directly under its request; any other parent yields no
    // references.
    if (parent instanceof HttpRequest) {
      // The host may be null and is passed to the reference as it is.
      String host = ((HttpRequest)parent).getHttpHost(HttpRequestVariableSubstitutor.getDefault(parent.getProject(), parent.getContainingFile()));
      return new PsiReference[]{new HttpRequestWebReference(element, host)};
    }
    return PsiReference.EMPTY_ARRAY;
  }
}
