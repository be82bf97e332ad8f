// Stands in for the IDE host's API.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  @NotNull
  public abstract StructureViewModel createStructureViewModel(@Nullable Editor editor);
}
