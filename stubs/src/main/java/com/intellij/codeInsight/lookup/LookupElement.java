// Stands in for the IDE host's API.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();

  public Object getObject() {
    return this;
  }
}
