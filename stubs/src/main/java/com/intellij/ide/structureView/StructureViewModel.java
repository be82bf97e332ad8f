// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

public interface StructureViewModel {
  StructureViewTreeElement getRoot();
}
