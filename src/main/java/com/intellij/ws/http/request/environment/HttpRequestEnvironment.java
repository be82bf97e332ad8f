/*
 * Holds the variables of one named environment, merged from the JSON files that
 * HttpRequestEnvironmentIndex lists for that name. findFiles asks the index which files in scope
 * declare the name. load then reads each file's PSI and copies the literal properties of that
 * name's object into one map, with private files applied after public ones. The project's default
 * name lives in the DefaultEnvironment service, behind the static accessors.
 */
package com.intellij.ws.http.request.environment;

import com.intellij.json.JsonUtil;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonLiteral;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonStringLiteral;
import com.intellij.json.psi.JsonValue;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.ws.http.request.run.HttpRequestValidationException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestEnvironment {
  private final Map<String, String> myVariables;

  private HttpRequestEnvironment(@NotNull Map<String, String> variables) {
    myVariables = variables;
  }

  @NotNull
  public static HttpRequestEnvironment empty() {
    return new HttpRequestEnvironment(Map.of());
  }

  @Nullable
  public String getVariableValue(@NotNull String name) {
    return myVariables.get(name);
  }

  @NotNull
  public static HttpRequestEnvironment create(@NotNull Project project, @NotNull String name, @Nullable PsiFile contextFile)
    throws HttpRequestValidationException {
    // load gives null only when no file in scope declares the name; a declared name without usable
    // values still yields an environment.
    HttpRequestEnvironment environment = load(project, name, contextFile);
    if (environment != null) return environment;
    throw new HttpRequestValidationException("Environment '" + name + "' is not defined in " + HttpRequestEnvironmentInputFilter.ENV_FILE_NAME +
      " or " + HttpRequestEnvironmentInputFilter.ENV_PRIVATE_FILE_NAMES[0]);
  }

  @Nullable
  public static HttpRequestEnvironment getDefault(@NotNull Project project, @Nullable PsiFile contextFile) {
    String name = getDefaultEnvName(project);
    return StringUtil.isEmpty(name) ? null : load(project, name, contextFile);
  }

  public static boolean isDefaultEnvironmentValid(@NotNull Project project, @Nullable PsiFile contextFile) {
    String name = getDefaultEnvName(project);
    return StringUtil.isNotEmpty(name) && !findFiles(project, name, contextFile).isEmpty();
  }

  @Nullable
  public static String getDefaultEnvName(@NotNull Project project) {
    // The value is null until setDefaultEnvName stores a name, because only this class can reach
    // the field.
    return ServiceManager.getService(project, DefaultEnvironment.class).myName;
  }

  public static void setDefaultEnvName(@NotNull Project project, @Nullable String name) {
    ServiceManager.getService(project, DefaultEnvironment.class).myName = name;
  }

  @NotNull
  public static List<String> getEnvironmentNames(@NotNull Project project, @Nullable PsiFile contextFile) {
    // Keys are re-checked with findFiles so that only names declared in scope remain, and the
    // result is sorted in String order.
    return StreamEx.of(FileBasedIndex.getInstance().getAllKeys(HttpRequestEnvironmentIndex.KEY, project))
      .filter(name -> !findFiles(project, name, contextFile).isEmpty()).sorted().toList();
  }

  @Nullable
  private static HttpRequestEnvironment load(@NotNull Project project, @NotNull String name, @Nullable PsiFile contextFile) {
    List<VirtualFile> files = findFiles(project, name, contextFile);
    if (files.isEmpty()) return null;
    // public files first, so that private values overwrite them
    files.sort(Comparator.comparing(file -> HttpRequestEnvironmentInputFilter.isPrivateEnvFile(file.getName())));
    // The stable sort keeps findFiles' order within each kind, and a later put replaces an earlier
    // value for the same key.
    Map<String, String> variables = new HashMap<>();
    for (VirtualFile file : files) {
      PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
      JsonValue root = psiFile instanceof JsonFile ? ((JsonFile)psiFile).getTopLevelValue() : null;
      // A file is skipped if it is not JSON, if its top level is not an object, or if the name's
      // entry is missing or not an object.
      JsonObject env = root instanceof JsonObject ? JsonUtil.getPropertyValueOfType((JsonObject)root, name, JsonObject.class) : null;
      if (env == null) continue;
      for (JsonProperty property : env.getPropertyList()) {
        JsonValue value = property.getValue();
        // Unnamed properties and non-literal values such as objects and arrays are dropped.
        // Strings are stored unquoted and other literals as source text, so {"port": 8080, "host":
        // "a"} gives port=8080 and host=a.
        if (property.getName() == null || !(value instanceof JsonLiteral)) continue;
        variables.put(property.getName(), value instanceof JsonStringLiteral ? ((JsonStringLiteral)value).getValue() : value.getText());
      }
    }
    return new HttpRequestEnvironment(variables);
  }

  @NotNull
  private static List<VirtualFile> findFiles(@NotNull Project project, @NotNull String name, @Nullable PsiFile contextFile) {
    List<VirtualFile> files = new ArrayList<>();
    // A null file filter means every file holding the key is visited. add always returns true, so
    // the scan runs to the end, and the indexed names are ignored.
    FileBasedIndex.getInstance().processValues(HttpRequestEnvironmentIndex.KEY, name, null, (file, variables) -> files.add(file),
      HttpRequestIndex.getSearchScope(project, contextFile));
    return files;
  }

  /**
   * Per-project holder of the default name; the field is volatile, so a name set on one thread is
   * seen by others.
   */
  public static final class DefaultEnvironment {
    private volatile String myName;
  }
}
