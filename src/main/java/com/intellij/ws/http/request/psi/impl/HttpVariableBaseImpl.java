/*
 * Resolves an HTTP request variable to the JSON properties that define it in environment files,
 * with the element acting as its own reference. Resolution asks the file-based environment index
 * which files define the name for each environment. It then opens each matching JSON file and
 * looks up the property inside that environment's object. Definitions from the default environment
 * are collected first, so resolve() prefers them when they exist. The reference range covers only
 * the name identifier, and the element offers itself as a reference only when that identifier is
 * present.
 */
package com.intellij.ws.http.request.psi.impl;

import com.intellij.json.JsonUtil;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonValue;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.environment.HttpRequestEnvironmentIndex;
import com.intellij.ws.http.request.environment.HttpRequestEnvironmentInputFilter;
import com.intellij.ws.http.request.environment.HttpRequestIndex;
import com.intellij.ws.http.request.psi.HttpVariableBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpVariableBaseImpl extends HttpRequestNamedElementImpl implements HttpVariableBase {
  public HttpVariableBaseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PsiElement getElement() {
    return this;
  }

  @Override
  @NotNull
  public TextRange getRangeInElement() {
    final PsiElement nameIdentifier = getNameIdentifier();
    if (nameIdentifier != null) {
      // Converts the identifier's file offsets to element-relative ones: an identifier at file
      // offset 110 in an element starting at 108, with length 5, gives the range (2, 7).
      final int startOffset = nameIdentifier.getTextRange().getStartOffset() - getTextRange().getStartOffset();
      return new TextRange(startOffset, startOffset + nameIdentifier.getTextLength());
    }
    else {
      // Without a name identifier the whole element text becomes the range, although getReference
      // returns null in that case.
      return new TextRange(0, getTextLength());
    }
  }

  @Nullable
  @Override
  public PsiElement resolve() {
    final ResolveResult[] resolveResults = multiResolve(false);
    // The first result comes from the default environment whenever that environment defines the
    // name.
    return resolveResults.length > 0 ? resolveResults[0].getElement() : null;
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // The incompleteCode flag is ignored, so both modes return the same results.
    return getResolveResults(getProject(), getContainingFile(), getName());
  }

  @NotNull
  public static ResolveResult[] getResolveResults(
    @NotNull final Project project,
    PsiFile containingFile,
    String name) {
    // A null or empty name returns no results without querying the index.
    if (StringUtil.isEmpty(name)) return ResolveResult.EMPTY_ARRAY;
    // The scope, derived from the containing file, limits which environment files the index
    // visits.
    final GlobalSearchScope scope = HttpRequestIndex.getSearchScope(project, containingFile);

    List<ResolveResult> result = new ArrayList<>();

    // definitions from the default environment come first
    String defaultEnv = HttpRequestEnvironment.getDefaultEnvName(project);
    if (StringUtil.isNotEmpty(defaultEnv)) addVariableDefinitions(project, name, defaultEnv, result, scope);

    // The default environment is skipped in this loop because its definitions were already added,
    // which keeps them from being listed twice.
    for (String env : FileBasedIndex.getInstance().getAllKeys(HttpRequestEnvironmentIndex.KEY, project)) {
      if (StringUtil.equals(env, defaultEnv)) continue;
      addVariableDefinitions(project, name, env, result, scope);
    }

    return !result.isEmpty() ? result.toArray(ResolveResult.EMPTY_ARRAY) : ResolveResult.EMPTY_ARRAY;
  }

  public static void addVariableDefinitions(@NotNull final Project project,
                                            @NotNull final String name,
                                            @NotNull final String env,
                                            @NotNull final Collection<? super ResolveResult> result,
                                            @NotNull GlobalSearchScope scope) {
    FileBasedIndex.getInstance().processValues(
      HttpRequestEnvironmentIndex.KEY,
      env,
      null,
      (VirtualFile file, Set value) -> {
        // The indexed value is the set of variable names the file defines for this environment, so
        // only files that contain the name are parsed.
        if (value.contains(name)) {
          PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
          // Returning true keeps the index processing the remaining files; only false would stop
          // it.
          if (!(psiFile instanceof JsonFile)) return true;

          JsonValue root = ((JsonFile)psiFile).getTopLevelValue();
          // Expects a top-level object holding an object-valued property named after the
          // environment, which contains the variables; any other shape adds nothing.
          JsonObject envObject =
            root instanceof JsonObject ? JsonUtil.getPropertyValueOfType((JsonObject)root, env, JsonObject.class) : null;
          JsonProperty property = envObject != null ? envObject.findProperty(name) : null;
          if (property != null) {
            result.add(new PsiElementResolveResult(property));
          }
        }
        return true;
      },
      scope);
  }

  @NotNull
  @Override
  public String getCanonicalText() {
    // The canonical text is the whole element text, not just the name range.
    return getText();
  }

  @Override
  public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
    return setName(newElementName);
  }

  @Override
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    throw new UnsupportedOperationException("Method bindToElement is not implemented in " + getClass().getName());
  }

  @Override
  public boolean isReferenceTo(@NotNull PsiElement element) {
    // Matches by name only, for a valid physical JsonProperty in a file the input filter accepts
    // as an environment file; where the property sits inside that file is not checked.
    if (element instanceof JsonProperty &&
        StringUtil.equals(((JsonProperty)element).getName(), getName()) &&
        element.isValid() && element.isPhysical()) {
      final PsiFile file = element.getContainingFile();
      return file != null && HttpRequestEnvironmentInputFilter.isHttpRequestEnvFile(file.getVirtualFile());
    }
    return false;
  }

  @Override
  public boolean isSoft() {
    return false;
  }


  @Override
  public PsiReference getReference() {
    return getNameIdentifier() != null ? this : null;
  }
}
