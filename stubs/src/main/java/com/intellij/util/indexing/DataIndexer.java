// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DataIndexer<K, V, I> {
  @NotNull
  Map<K, V> map(@NotNull I inputData);
}
