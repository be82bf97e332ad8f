// Stands in for the IDE host's API.
package com.intellij.util.indexing;

import com.intellij.idea.PluginLoader;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileBasedIndex {
  private static final FileBasedIndex INSTANCE = new FileBasedIndex();

  public static FileBasedIndex getInstance() {
    return INSTANCE;
  }

  public <K> Collection<K> getAllKeys(ID<K, ?> indexId, Project project) {
    return compute(indexId, project).values().stream().flatMap(map -> map.keySet().stream()).distinct().toList();
  }

  public <K, V> boolean processValues(ID<K, V> indexId, K dataKey, VirtualFile inFile,
                                      ValueProcessor<? super V> processor, GlobalSearchScope filter) {
    return compute(indexId, filter.getProject()).entrySet().stream()
      .filter(e -> (inFile == null || inFile.equals(e.getKey())) && filter.contains(e.getKey()) && e.getValue().containsKey(dataKey))
      .sorted((a, b) -> filter.compare(b.getKey(), a.getKey())).allMatch(e -> processor.process(e.getKey(), e.getValue().get(dataKey)));
  }

  /**
   * Rebuilds the index on every call by walking the files under the project's base directory,
   * while the IDE keeps a stored index that it updates as files change.
   */
  private <K, V> Map<VirtualFile, Map<K, V>> compute(ID<K, V> indexId, Project project) {
    Map<VirtualFile, Map<K, V>> result = new LinkedHashMap<>();
    for (FileBasedIndexExtension<K, V> extension : PluginLoader.<FileBasedIndexExtension<K, V>>getExtensions("fileBasedIndex", null)) {
      if (extension.getName() == indexId) collect(project.getBaseDir(), extension, project, result);
    }
    return result;
  }

  private static <K, V> void collect(VirtualFile file, FileBasedIndexExtension<K, V> extension, Project project, Map<VirtualFile, Map<K, V>> result) {
    if (file != null && file.isDirectory()) for (VirtualFile child : file.getChildren()) collect(child, extension, project, result);
    else if (file != null && extension.getInputFilter().acceptInput(file)) result.put(file, extension.getIndexer().map(new FileContent(file, project)));
  }

  @FunctionalInterface
  public interface ValueProcessor<V> {
    boolean process(VirtualFile file, V value);
  }

  @FunctionalInterface
  public interface InputFilter {
    boolean acceptInput(VirtualFile file);
  }
}
