// Stands in for the IDE host's API.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.InputStream;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static Element load(InputStream stream) throws JDOMException, IOException {
    try (InputStream in = stream) {
      return new SAXBuilder().build(in).detachRootElement();
    }
  }
}
