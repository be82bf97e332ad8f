// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import java.util.Map;

public interface DataIndexer<K, V, I> {
  Map<K, V> map(I inputData);
}
