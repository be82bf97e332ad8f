// Stands in for the IDE host's API.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public class XmlFileHeader {
  private final String myRootTagLocalName;

  public XmlFileHeader(@Nullable String rootTagLocalName) {
    myRootTagLocalName = rootTagLocalName;
  }

  @Nullable
  public String getRootTagLocalName() {
    return myRootTagLocalName;
  }
}
