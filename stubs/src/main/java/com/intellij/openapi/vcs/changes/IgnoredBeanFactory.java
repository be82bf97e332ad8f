// Stands in for the IDE host's API.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.project.Project;

public final class IgnoredBeanFactory {
  public static IgnoredFileBean ignoreUnderDirectory(String path, Project project) {
    return new IgnoredFileBean(path + "/");
  }

  public static IgnoredFileBean withMask(String mask) {
    return new IgnoredFileBean(mask);
  }
}
