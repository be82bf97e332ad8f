/*
 * Key node of a query parameter; it may be empty, as in '?=1'.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiElement;

public interface HttpQueryParameterKey extends PsiElement {
}
