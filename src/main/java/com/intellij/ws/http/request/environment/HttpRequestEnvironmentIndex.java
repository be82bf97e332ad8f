/*
 * File-based index over environment files: for each top-level property whose value is an object,
 * it maps that name to the set of the object's property names. HttpRequestEnvironment looks names
 * up here to find the files that declare an environment.
 */
package com.intellij.ws.http.request.environment;

import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonValue;
import com.intellij.psi.PsiFile;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;

public class HttpRequestEnvironmentIndex extends FileBasedIndexExtension<String, Set<String>> {
  public static final ID<String, Set<String>> KEY = ID.create("http.request.environment");

  @NotNull
  @Override
  public ID<String, Set<String>> getName() {
    return KEY;
  }

  @NotNull
  @Override
  public DataIndexer<String, Set<String>, FileContent> getIndexer() {
    // Files that are not JSON, or whose top level is not an object, yield an empty map and so add
    // no keys.
    return content -> {
      Map<String, Set<String>> result = new HashMap<>();
      PsiFile file = content.getPsiFile();
      JsonValue root = file instanceof JsonFile ? ((JsonFile)file).getTopLevelValue() : null;
      if (root instanceof JsonObject) {
        for (JsonProperty env : ((JsonObject)root).getPropertyList()) {
          if (env.getName() != null && env.getValue() instanceof JsonObject) {
            // Null property names are dropped, so {"dev": {"host": "x"}, "v": 2} indexes only dev
            // with {host}. A repeated top-level name keeps the last set.
            result.put(env.getName(), StreamEx.of(((JsonObject)env.getValue()).getPropertyList()).map(JsonProperty::getName).nonNull().toSet());
          }
        }
      }
      return result;
    };
  }

  @NotNull
  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return new HttpRequestEnvironmentInputFilter();
  }
}
