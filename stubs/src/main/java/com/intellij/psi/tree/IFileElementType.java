// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IFileElementType extends IElementType {
  public IFileElementType(@Nullable Language language) {
    super("FILE", language);
  }

  public IFileElementType(@NotNull String debugName, @Nullable Language language) {
    super(debugName, language);
  }
}
