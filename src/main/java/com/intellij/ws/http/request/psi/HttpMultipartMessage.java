/*
 * Multipart body whose fields come back in boundary order; text before the first boundary or after
 * the last one has no node.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HttpMultipartMessage extends HttpRequestBody {
  @NotNull
  default List<HttpMultipartField> getMultipartFieldList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, HttpMultipartField.class);
  }
}
