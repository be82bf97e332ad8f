/*
 * Plain body whose messages come back in source order, with text bodies and input files mixed.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestMessagesGroup extends HttpRequestBody {
  @NotNull
  default List<HttpRequestMessage> getRequestMessageList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpRequestMessage.class);
  }
}
