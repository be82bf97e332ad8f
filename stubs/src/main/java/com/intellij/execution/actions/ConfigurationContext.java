// Stands in for the IDE host's API.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class ConfigurationContext {
  private final Project myProject;
  private final Location<PsiElement> myLocation;

  private ConfigurationContext(Project project, PsiElement element) {
    myProject = project;
    myLocation = element != null ? new PsiLocation<>(element) : null;
  }

  // the host's data context holds the element at the caret, else only the file
  public static ConfigurationContext getFromContext(DataContext dataContext) {
    PsiElement element = dataContext.getData(CommonDataKeys.PSI_ELEMENT);
    return new ConfigurationContext(dataContext.getData(CommonDataKeys.PROJECT), element != null ? element : dataContext.getData(CommonDataKeys.PSI_FILE));
  }

  public Project getProject() {
    return myProject;
  }

  public Location<PsiElement> getLocation() {
    return myLocation;
  }
}
