// Stands in for the IDE host's API.
package com.intellij.ide.structureView.impl.common;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PsiTreeElementBase<T extends PsiElement> implements StructureViewTreeElement, ItemPresentation {
  private final T myElement;

  protected PsiTreeElementBase(T element) {
    myElement = element;
  }

  @Nullable
  public T getElement() {
    return myElement.isValid() ? myElement : null;
  }

  @NotNull
  public abstract Collection<StructureViewTreeElement> getChildrenBase();

  @Override
  public StructureViewTreeElement @NotNull [] getChildren() {
    return getChildrenBase().toArray(new StructureViewTreeElement[0]);
  }

  @NotNull
  @Override
  public ItemPresentation getPresentation() {
    return this;
  }

  @Nullable
  @Override
  public String getLocationString() {
    return null;
  }

  @Nullable
  public Icon getIcon(boolean open) {
    return null;
  }
}
