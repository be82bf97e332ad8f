// Stands in for the IDE host's API.
package com.intellij.util.xml;

/**
 * Keeps only the root tag name; the IDE's header also holds the public and system ids.
 */
public class XmlFileHeader {
  private final String myRootTagLocalName;

  public XmlFileHeader(String rootTagLocalName) {
    myRootTagLocalName = rootTagLocalName;
  }

  public String getRootTagLocalName() {
    return myRootTagLocalName;
  }
}
