// Stands in for the IDE host's API.
package com.intellij.codeInsight.completion;

import org.jetbrains.annotations.NotNull;

public abstract class CompletionContributor {
  public abstract void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result);
}
