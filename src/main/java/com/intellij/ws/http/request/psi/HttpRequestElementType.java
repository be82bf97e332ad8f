/*
 * Type for composite nodes built by the parser, bound to the HTTP request language.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.HttpRequestLanguage;

import org.jetbrains.annotations.NotNull;

public class HttpRequestElementType extends IElementType {
  public HttpRequestElementType(@NotNull String debugName) {
    super(debugName, HttpRequestLanguage.INSTANCE);
  }
}
