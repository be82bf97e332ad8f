// Stands in for the IDE host's API.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import org.jdom.Element;

public abstract class LocatableConfigurationBase implements RunConfiguration {
  private final Project myProject;
  private final ConfigurationFactory myFactory;
  private String myName;

  protected LocatableConfigurationBase(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myFactory = factory;
    myName = name;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public void setName(String name) {
    myName = name;
  }

  public Project getProject() {
    return myProject;
  }

  @Override
  public ConfigurationFactory getFactory() {
    return myFactory;
  }

  public String suggestedName() {
    return null;
  }

  public void readExternal(Element element) {
    myName = element.getAttributeValue("name", myName);
  }

  @Override
  public void writeExternal(Element element) {
    if (myName != null) element.setAttribute("name", myName);
  }

  @Override
  public RunConfiguration clone() {
    try {
      return (RunConfiguration)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
