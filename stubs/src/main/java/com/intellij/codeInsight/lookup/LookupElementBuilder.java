// Stands in for the IDE host's API.
package com.intellij.codeInsight.lookup;

public final class LookupElementBuilder extends LookupElement {
  private final Object myObject;
  private final String myLookupString;

  private LookupElementBuilder(Object object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
  }

  public static LookupElementBuilder create(Object lookupObject, String lookupString) {
    return new LookupElementBuilder(lookupObject, lookupString);
  }

  @Override
  public String getLookupString() {
    return myLookupString;
  }

  @Override
  public Object getObject() {
    return myObject;
  }
}
