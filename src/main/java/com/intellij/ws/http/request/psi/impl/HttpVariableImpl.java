/*
 * PSI element for VARIABLE nodes, created by HttpRequestPsiImpls.create; everything it does is
 * inherited from HttpVariableBaseImpl.
 */
package com.intellij.ws.http.request.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.psi.HttpVariable;

import org.jetbrains.annotations.NotNull;

public class HttpVariableImpl extends HttpVariableBaseImpl implements HttpVariable {
  public HttpVariableImpl(@NotNull ASTNode node) {
    super(node);
  }
}
