// Stands in for the IDE host's API.
package com.intellij.configurationStore;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public final class XmlSerializer {
  private XmlSerializer() {
  }

  public static void serializeObjectInto(@NotNull Object bean, @NotNull Element element) {
    com.intellij.util.xmlb.XmlSerializer.serializeInto(bean, element);
  }

  public static void deserializeInto(@NotNull Element element, @NotNull Object bean) {
    com.intellij.util.xmlb.XmlSerializer.deserializeInto(element, bean);
  }
}
