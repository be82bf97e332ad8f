package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;

import org.jetbrains.annotations.NotNull;

public class HttpRequestWebReferenceProvider extends PsiReferenceProvider {
  public static final PsiReferenceProvider INSTANCE = new HttpRequestWebReferenceProvider();

  @Override
  public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    if (element.getParent() instanceof HttpRequest request) {
      String host = request.getHttpHost(HttpRequestVariableSubstitutor.getDefault(request.getProject(), request.getContainingFile()));
      return new PsiReference[]{new HttpRequestWebReference(element, host)};
    }
    return PsiReference.EMPTY_ARRAY;
  }
}
