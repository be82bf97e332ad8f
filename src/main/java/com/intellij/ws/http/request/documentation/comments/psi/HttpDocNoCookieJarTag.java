/*
 * Marker tag type taken by HttpDocVisitor.visitNoCookieJarTag; adds no members.
 */
package com.intellij.ws.http.request.documentation.comments.psi;

public interface HttpDocNoCookieJarTag extends HttpDocCommentTag {
}
