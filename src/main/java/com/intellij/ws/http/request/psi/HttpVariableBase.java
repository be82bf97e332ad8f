/*
 * Joins a poly-variant reference with a name-identifier owner, so one element both resolves and
 * carries a renamable name.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiPolyVariantReference;

public interface HttpVariableBase extends PsiPolyVariantReference, PsiNameIdentifierOwner {
}
