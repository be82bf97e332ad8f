// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompletionResultSet {
  private final List<LookupElement> myItems = new ArrayList<>();

  public void addElement(@NotNull LookupElement element) {
    myItems.add(element);
  }

  @NotNull
  public List<LookupElement> getItems() {
    return myItems;
  }
}
