// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import com.intellij.idea.PluginLoader;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileBasedIndex {
  private static final FileBasedIndex INSTANCE = new FileBasedIndex();

  @NotNull
  public static FileBasedIndex getInstance() {
    return INSTANCE;
  }

  @NotNull
  public <K> Collection<K> getAllKeys(@NotNull ID<K, ?> indexId, @NotNull Project project) {
    Set<K> keys = new LinkedHashSet<>();
    for (Map<K, ?> map : compute(indexId, project).values()) keys.addAll(map.keySet());
    return keys;
  }

  public <K, V> boolean processValues(@NotNull ID<K, V> indexId, @NotNull K dataKey, @Nullable VirtualFile inFile,
                                      @NotNull ValueProcessor<? super V> processor, @NotNull GlobalSearchScope filter) {
    List<Map.Entry<VirtualFile, Map<K, V>>> entries = new ArrayList<>(compute(indexId, filter.getProject()).entrySet());
    entries.sort((a, b) -> filter.compare(b.getKey(), a.getKey()));
    for (Map.Entry<VirtualFile, Map<K, V>> entry : entries) {
      VirtualFile file = entry.getKey();
      if ((inFile == null || inFile.equals(file)) && filter.contains(file) && entry.getValue().containsKey(dataKey) &&
          !processor.process(file, entry.getValue().get(dataKey))) {
        return false;
      }
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  private <K, V> Map<VirtualFile, Map<K, V>> compute(@NotNull ID<K, V> indexId, @NotNull Project project) {
    Map<VirtualFile, Map<K, V>> result = new LinkedHashMap<>();
    for (FileBasedIndexExtension<K, V> extension : PluginLoader.<FileBasedIndexExtension<K, V>>getExtensions("fileBasedIndex", null)) {
      if (extension.getName() == indexId) collect(project.getBaseDir(), extension, project, result);
    }
    return result;
  }

  private static <K, V> void collect(@Nullable VirtualFile file, @NotNull FileBasedIndexExtension<K, V> extension,
                                     @NotNull Project project, @NotNull Map<VirtualFile, Map<K, V>> result) {
    if (file == null) return;
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collect(child, extension, project, result);
    }
    else if (extension.getInputFilter().acceptInput(file)) {
      result.put(file, extension.getIndexer().map(new FileContent(file, project)));
    }
  }

  @FunctionalInterface
  public interface ValueProcessor<V> {
    boolean process(@NotNull VirtualFile file, V value);
  }

  @FunctionalInterface
  public interface InputFilter {
    boolean acceptInput(@NotNull VirtualFile file);
  }
}
