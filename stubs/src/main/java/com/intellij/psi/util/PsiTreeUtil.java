// Stands in for the IDE host's API.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class PsiTreeUtil {
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return element == null || element instanceof PsiFile ? null : getNonStrictParentOfType(element.getParent(), aClass);
  }

  public static <T extends PsiElement> T getNonStrictParentOfType(PsiElement element, Class<T> aClass) {
    for (PsiElement e = element; e != null; e = e instanceof PsiFile ? null : e.getParent()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  public static <T extends PsiElement> T getChildOfType(PsiElement element, Class<T> aClass) {
    List<T> children = getChildrenOfTypeAsList(element, aClass);
    return children.isEmpty() ? null : children.get(0);
  }

  public static <T extends PsiElement> List<T> getChildrenOfTypeAsList(PsiElement element, Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElement child = element != null ? element.getFirstChild() : null; child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }
}
