/*
 * Registers reference providers: message bodies get variable references and request targets get
 * web references. These take effect because both element types return references from
 * ReferenceProvidersRegistry.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.annotations.NotNull;

public class HttpRequestReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(HttpMessageBody.class), HttpVariableInMessageBodyReferenceProvider.INSTANCE);
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(HttpRequestTarget.class), HttpRequestWebReferenceProvider.INSTANCE);
  }
}
