/*
 * Concrete variable PSI type that adds nothing to HttpVariableBase; HttpVariableImpl implements
 * it.
 */
package com.intellij.ws.http.request.psi;

public interface HttpVariable extends HttpVariableBase {
}
