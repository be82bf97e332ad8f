/*
 * Type for leaf tokens read by the parser, bound to the HTTP request language.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.HttpRequestLanguage;

import org.jetbrains.annotations.NotNull;

public class HttpRequestTokenType extends IElementType {
  public HttpRequestTokenType(@NotNull String debugName) {
    super(debugName, HttpRequestLanguage.INSTANCE);
  }
}
