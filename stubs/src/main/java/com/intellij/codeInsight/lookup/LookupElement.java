// Stands in for the IDE host's API.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class LookupElement {
  @NotNull
  public abstract String getLookupString();

  @NotNull
  public Object getObject() {
    return this;
  }
}
