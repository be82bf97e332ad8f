// Stands in for the IDE host's API.
package com.intellij.openapi.vcs.changes;

public class IgnoredFileBean implements IgnoredFileDescriptor {
  private final String myPattern;

  IgnoredFileBean(String pattern) {
    myPattern = pattern;
  }

  @Override
  public String toString() {
    return myPattern;
  }
}
