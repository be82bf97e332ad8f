/*
 * Element type bound to the HTTP request language; instances differ only by debug name.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.HttpRequestLanguage;

import org.jetbrains.annotations.NotNull;

public class HttpDocElementType extends IElementType {
  public HttpDocElementType(@NotNull String debugName) {
    super(debugName, HttpRequestLanguage.INSTANCE);
  }
}
