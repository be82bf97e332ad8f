// Stands in for the IDE host's API.
package com.intellij.configurationStore;

import org.jdom.Element;

public final class XmlSerializer {
  private XmlSerializer() {
  }

  public static void serializeObjectInto(Object bean, Element element) {
    com.intellij.util.xmlb.XmlSerializer.serializeInto(bean, element);
  }

  public static void deserializeInto(Element element, Object bean) {
    com.intellij.util.xmlb.XmlSerializer.deserializeInto(element, bean);
  }
}
