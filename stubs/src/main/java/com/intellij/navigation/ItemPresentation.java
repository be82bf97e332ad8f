// Stands in for the IDE host's API.
package com.intellij.navigation;

import org.jetbrains.annotations.Nullable;

public interface ItemPresentation {
  @Nullable
  String getPresentableText();

  @Nullable
  String getLocationString();
}
