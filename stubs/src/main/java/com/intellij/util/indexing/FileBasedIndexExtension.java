// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

public abstract class FileBasedIndexExtension<K, V> {
  @NotNull
  public abstract ID<K, V> getName();

  @NotNull
  public abstract DataIndexer<K, V, FileContent> getIndexer();

  @NotNull
  public abstract FileBasedIndex.InputFilter getInputFilter();
}
