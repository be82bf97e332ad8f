/*
 * Immutable holder of one tag's text, used in completion as both the lookup object and the lookup
 * string.
 */
package com.intellij.ws.http.request.documentation.comments;

import org.jetbrains.annotations.NotNull;

public class HttpDocCommentTagDescriptor {
  private final String myText;

  public HttpDocCommentTagDescriptor(@NotNull String text) {
    myText = text;
  }

  @NotNull
  public String getText() {
    return myText;
  }
}
