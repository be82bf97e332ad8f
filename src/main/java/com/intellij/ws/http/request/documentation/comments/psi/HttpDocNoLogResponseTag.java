/*
 * Marker tag type taken by HttpDocVisitor.visitNoLogResponseTag; adds no members.
 */
package com.intellij.ws.http.request.documentation.comments.psi;

public interface HttpDocNoLogResponseTag extends HttpDocCommentTag {
}
