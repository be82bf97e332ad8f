// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

public abstract class CompletionContributor {
  public abstract void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result);
}
