// Stands in for the IDE host's API.
package com.intellij.util.indexing;

public class ID<K, V> {
  private ID() {
  }

  /**
   * The name is ignored, so IDs compare only by identity; the IDE keeps the name.
   */
  public static <K, V> ID<K, V> create(String name) {
    return new ID<>();
  }
}
