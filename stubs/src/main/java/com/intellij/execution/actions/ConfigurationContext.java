// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigurationContext {
  private final Project myProject;
  private final Location<PsiElement> myLocation;

  private ConfigurationContext(Project project, @Nullable PsiElement element) {
    myProject = project;
    myLocation = element != null ? new PsiLocation<>(element) : null;
  }

  @NotNull
  public static ConfigurationContext getFromContext(@NotNull DataContext dataContext) {
    Project project = dataContext.getData(CommonDataKeys.PROJECT);
    Editor editor = dataContext.getData(CommonDataKeys.EDITOR);
    PsiFile file = dataContext.getData(CommonDataKeys.PSI_FILE);
    if (file == null && editor != null) file = PsiManager.getInstance(editor.getProject()).findFile(editor.getVirtualFile());
    PsiElement element = editor != null && file != null ? file.findElementAt(editor.getCaretModel().getOffset()) : null;
    if (element == null) element = dataContext.getData(CommonDataKeys.PSI_ELEMENT);
    if (element == null) element = file;
    return new ConfigurationContext(project != null || element == null ? project : element.getProject(), element);
  }

  public Project getProject() {
    return myProject;
  }

  @Nullable
  public Location<PsiElement> getLocation() {
    return myLocation;
  }
}
