// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import org.jetbrains.annotations.NotNull;

public interface StructureViewModel {
  @NotNull
  StructureViewTreeElement getRoot();
}
