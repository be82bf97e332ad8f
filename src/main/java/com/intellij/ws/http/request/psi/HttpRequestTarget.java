/*
 * URL part of a request, with optional scheme, host, port, absolute path and query children. Its
 * references come from registered providers, which include the web reference provider.
 * HttpRequestPsiImplUtil computes the port and path strings with variables substituted.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequestTarget extends PsiElement {
  @NotNull
  @Override
  default PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  /**
   * Every part is optional in the parser, so any getter here may return null even for a target
   * that parsed.
   */
  @Nullable
  default HttpScheme getScheme() {
    return PsiTreeUtil.getChildOfType(this, HttpScheme.class);
  }

  @Nullable
  default HttpHost getHost() {
    return PsiTreeUtil.getChildOfType(this, HttpHost.class);
  }

  /**
   * Returns the node, which may be empty; the overload that takes a substitutor returns the port
   * text instead.
   */
  @Nullable
  default HttpPort getPort() {
    return PsiTreeUtil.getChildOfType(this, HttpPort.class);
  }

  @Nullable
  default HttpPathAbsolute getPathAbsolute() {
    return PsiTreeUtil.getChildOfType(this, HttpPathAbsolute.class);
  }

  @Nullable
  default HttpQuery getQuery() {
    return PsiTreeUtil.getChildOfType(this, HttpQuery.class);
  }

  @Nullable
  default String getPort(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getPort(this, substitutor);
  }

  @NotNull
  default String getHttpPath(@NotNull HttpRequestVariableSubstitutor substitutor) {
    return HttpRequestPsiImplUtil.getHttpPath(this, substitutor);
  }
}
