package com.intellij.ws.http.request.actions;

import com.intellij.openapi.project.DumbAwareAction;

/**
 * Base of the HTTP client's actions on requests.
 */
public abstract class HttpRequestBaseAction extends DumbAwareAction {
}
