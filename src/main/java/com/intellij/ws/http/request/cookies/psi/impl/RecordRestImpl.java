/*
 * PSI element returned by CookieRecord.getRecordRest; a CookieElementVisitor handed to accept
 * reaches visitRecordRest through CookieElementImpl.
 */
package com.intellij.ws.http.request.cookies.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.ws.http.request.cookies.psi.RecordRest;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;

import org.jetbrains.annotations.NotNull;

public class RecordRestImpl extends CookieElementImpl implements RecordRest {
  public RecordRestImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  void accept(@NotNull CookieElementVisitor visitor) {
    visitor.visitRecordRest(this);
  }
}
