// Stands in for the IDE host's API.
package com.intellij.openapi.paths;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.impl.FakePsiElement;

public class WebReference extends PsiReferenceBase<PsiElement> {
  private final String myUrl;

  public WebReference(PsiElement element, String url) {
    super(element, new TextRange(0, element.getTextLength()));
    myUrl = url;
  }

  @Override
  public PsiElement resolve() {
    return new FakePsiElement() {
      @Override
      public PsiElement getParent() {
        return myElement;
      }

      @Override
      public void navigate(boolean requestFocus) {
        BrowserUtil.browse(myUrl != null ? myUrl : getCanonicalText());
      }
    };
  }

  @Override
  public boolean isSoft() {
    return true;
  }
}
