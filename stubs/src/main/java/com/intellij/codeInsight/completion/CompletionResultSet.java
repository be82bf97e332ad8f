// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  private final List<LookupElement> myItems = new ArrayList<>();

  /**
   * Keeps every element, with none of the prefix matching that the IDE's result set applies.
   */
  public void addElement(LookupElement element) {
    myItems.add(element);
  }

  public List<LookupElement> getItems() {
    return myItems;
  }
}
