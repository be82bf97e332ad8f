/*
 * Expands HttpVariable elements inside PSI text. getValue walks an element's children in order,
 * replacing each variable with its value and recursing into composite children. getVariableValue
 * tries the environment given at creation, then the project's global context, and otherwise keeps
 * the variable's original text. getDefault uses the file's default environment, or an empty one
 * when there is none.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.psi.HttpVariable;
import com.intellij.ws.http.request.run.HttpRequestGlobalContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestVariableSubstitutor {
  private final Project myProject;
  private final HttpRequestEnvironment myEnvironment;

  protected HttpRequestVariableSubstitutor(@NotNull Project project, @NotNull HttpRequestEnvironment environment) {
    myProject = project;
    myEnvironment = environment;
  }

  @NotNull
  public static HttpRequestVariableSubstitutor getDefault(@NotNull Project project, @Nullable PsiFile file) {
    HttpRequestEnvironment environment = HttpRequestEnvironment.getDefault(project, file);
    return create(project, environment != null ? environment : HttpRequestEnvironment.empty());
  }

  @NotNull
  public static HttpRequestVariableSubstitutor create(@NotNull Project project, @NotNull HttpRequestEnvironment environment) {
    return new HttpRequestVariableSubstitutor(project, environment);
  }

  @NotNull
  public String getValue(@NotNull PsiElement element) {
    return getValue(element, e -> true);
  }

  // only children passing the condition count; composite children are taken whole
  @NotNull
  public String getValue(@NotNull PsiElement element, @NotNull Condition<PsiElement> condition) {
    StringBuilder result = new StringBuilder();
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!condition.value(child)) continue;
      if (child instanceof HttpVariable) {
        result.append(getVariableValue(((HttpVariable)child).getName(), child.getText()));
      }
      else {
        // Nested variables are still substituted, because composite children go through the
        // recursive getValue.
        result.append(child.getFirstChild() != null ? getValue(child) : child.getText());
      }
    }
    return result.toString();
  }

  @NotNull
  public String getVariableValue(@Nullable String name, @NotNull String text) {
    // A null name returns the text unchanged, as does a name found in neither source, so '{{x}}'
    // stays '{{x}}'.
    if (name == null) return text;
    String value = myEnvironment.getVariableValue(name);
    // Environment values take precedence over the project's global values of the same name.
    if (value == null) value = HttpRequestGlobalContext.getInstance(myProject).getGlobal().get(name);
    return value != null ? value : text;
  }
}
