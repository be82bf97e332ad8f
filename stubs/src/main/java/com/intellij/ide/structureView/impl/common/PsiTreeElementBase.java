// Stands in for the IDE host's API.
package com.intellij.ide.structureView.impl.common;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import javax.swing.Icon;

public abstract class PsiTreeElementBase<T extends PsiElement> implements StructureViewTreeElement, ItemPresentation {
  private final T myElement;

  protected PsiTreeElementBase(T element) {
    myElement = element;
  }

  public T getElement() {
    return myElement.isValid() ? myElement : null;
  }

  public abstract Collection<StructureViewTreeElement> getChildrenBase();

  @Override
  public StructureViewTreeElement[] getChildren() {
    return getChildrenBase().toArray(new StructureViewTreeElement[0]);
  }

  @Override
  public ItemPresentation getPresentation() {
    return this;
  }

  @Override
  public String getLocationString() {
    return null;
  }

  /**
   * Always null in this stub, unlike the IDE's PsiTreeElementBase, which asks the still-valid
   * element for its icon.
   */
  public Icon getIcon(boolean open) {
    return null;
  }
}
