// Stands in for the IDE host's API.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public final class LookupElementBuilder extends LookupElement {
  private final Object myObject;
  private final String myLookupString;

  private LookupElementBuilder(Object object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
  }

  @NotNull
  public static LookupElementBuilder create(@NotNull Object lookupObject, @NotNull String lookupString) {
    return new LookupElementBuilder(lookupObject, lookupString);
  }

  @NotNull
  @Override
  public String getLookupString() {
    return myLookupString;
  }

  @NotNull
  @Override
  public Object getObject() {
    return myObject;
  }
}
