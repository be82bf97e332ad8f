/*
 * Abstract common supertype for HTTP request actions; DumbAwareAction keeps them available while
 * indexing runs.
 */
package com.intellij.ws.http.request.actions;

import com.intellij.openapi.project.DumbAwareAction;

public abstract class HttpRequestBaseAction extends DumbAwareAction {
}
