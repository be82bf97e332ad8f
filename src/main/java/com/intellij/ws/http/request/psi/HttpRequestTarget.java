package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequestTarget extends PsiElement {
  @Override
  default PsiReference @NotNull [] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Nullable
  default HttpScheme getScheme() {
    return HttpRequestPsiUtils.findChild(this, HttpScheme.class);
  }

  @Nullable
  default HttpHost getHost() {
    return HttpRequestPsiUtils.findChild(this, HttpHost.class);
  }

  @Nullable
  default HttpPort getPort() {
    return HttpRequestPsiUtils.findChild(this, HttpPort.class);
  }

  @Nullable
  default HttpPathAbsolute getPathAbsolute() {
    return HttpRequestPsiUtils.findChild(this, HttpPathAbsolute.class);
  }

  @Nullable
  default HttpQuery getQuery() {
    return HttpRequestPsiUtils.findChild(this, HttpQuery.class);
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
