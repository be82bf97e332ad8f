// Stands in for the IDE host's API.
package com.intellij.util;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class JdomKt {
  private JdomKt() {
  }

  public static void write(Element element, Path file) throws IOException {
    Files.createDirectories(file.toAbsolutePath().getParent());
    try (Writer writer = Files.newBufferedWriter(file)) {
      new XMLOutputter(Format.getPrettyFormat().setLineSeparator("\n")).output(element, writer);
    }
  }
}
