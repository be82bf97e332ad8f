// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import com.intellij.navigation.ItemPresentation;

import org.jetbrains.annotations.NotNull;

public interface StructureViewTreeElement {
  @NotNull
  ItemPresentation getPresentation();

  StructureViewTreeElement @NotNull [] getChildren();
}
