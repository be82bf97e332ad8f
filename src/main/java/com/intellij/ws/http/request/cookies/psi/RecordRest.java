/*
 * Marker PSI type returned by CookieRecord.getRecordRest; adds no members.
 */
package com.intellij.ws.http.request.cookies.psi;

import com.intellij.psi.PsiElement;

public interface RecordRest extends PsiElement {
}
