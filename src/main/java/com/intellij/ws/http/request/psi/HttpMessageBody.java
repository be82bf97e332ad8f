/*
 * Run of consecutive message text in a request body; its references come from the providers
 * registered for this type, which include the variable provider.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

import org.jetbrains.annotations.NotNull;

public interface HttpMessageBody extends HttpRequestMessage {
  @NotNull
  @Override
  default PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }
}
