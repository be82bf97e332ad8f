// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import com.intellij.navigation.ItemPresentation;

public interface StructureViewTreeElement {
  ItemPresentation getPresentation();

  StructureViewTreeElement[] getChildren();
}
