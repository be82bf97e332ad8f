/*
 * Holds the three tag keywords and a list of descriptors built from them, one per keyword, in the
 * order no-redirect, no-log, no-cookie-jar.
 */
package com.intellij.ws.http.request.documentation.comments;

import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;

public interface HttpDocCommentTags {
  String NO_REDIRECT_TAG = "@no-redirect";
  String NO_LOG_RESPONSE_TAG = "@no-log";
  String NO_COOKIE_JAR_TAG = "@no-cookie-jar";

  Collection<HttpDocCommentTagDescriptor> TAGS = ContainerUtil.newSmartList(
    new HttpDocCommentTagDescriptor(NO_REDIRECT_TAG),
    new HttpDocCommentTagDescriptor(NO_LOG_RESPONSE_TAG),
    new HttpDocCommentTagDescriptor(NO_COOKIE_JAR_TAG)
  );
}
