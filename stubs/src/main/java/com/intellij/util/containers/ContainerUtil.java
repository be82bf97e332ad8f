// Stands in for the IDE host's API.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  @SafeVarargs
  @NotNull
  public static <T> Set<T> newHashSet(T @NotNull ... elements) {
    return new HashSet<>(Arrays.asList(elements));
  }

  @SafeVarargs
  @NotNull
  public static <T> List<T> newSmartList(T @NotNull ... elements) {
    return new ArrayList<>(Arrays.asList(elements));
  }

  @NotNull
  public static <T> List<T> emptyList() {
    return Collections.emptyList();
  }

  @NotNull
  public static <T> Set<T> unmodifiableOrEmptySet(@NotNull Set<? extends T> set) {
    return set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(set);
  }

  @SafeVarargs
  public static <T> void addAll(@NotNull Collection<? super T> collection, T @NotNull ... elements) {
    Collections.addAll(collection, elements);
  }

  public static <T> void addAll(@NotNull Collection<? super T> collection, @NotNull Iterable<? extends T> elements) {
    elements.forEach(collection::add);
  }
}
