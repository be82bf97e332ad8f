// Stands in for the IDE host's API.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  @SafeVarargs
  public static <T> Set<T> newHashSet(T... elements) {
    return new HashSet<>(Arrays.asList(elements));
  }

  @SafeVarargs
  public static <T> List<T> newSmartList(T... elements) {
    // Returns a plain ArrayList, where the IDE returns its own SmartList.
    return new ArrayList<>(Arrays.asList(elements));
  }

  public static <T> List<T> emptyList() {
    return Collections.emptyList();
  }

  public static <T> Set<T> unmodifiableOrEmptySet(Set<? extends T> set) {
    return set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(set);
  }

  @SafeVarargs
  public static <T> void addAll(Collection<? super T> collection, T... elements) {
    Collections.addAll(collection, elements);
  }

  public static <T> void addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
    elements.forEach(collection::add);
  }
}
