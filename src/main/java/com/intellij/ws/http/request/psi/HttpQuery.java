/*
 * Query node after the question token; parameters come back in source order, and ampersands stay
 * plain tokens.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpQuery extends PsiElement {
  @NotNull
  default List<HttpQueryParameter> getQueryParameterList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpQueryParameter.class);
  }
}
