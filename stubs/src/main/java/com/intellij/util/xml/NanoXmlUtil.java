// Stands in for the IDE host's API.
package com.intellij.util.xml;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class NanoXmlUtil {
  private NanoXmlUtil() {
  }

  public static XmlFileHeader parseHeaderWithException(VirtualFile file) throws IOException {
    try (InputStream in = file.getInputStream()) {
      XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
      while (reader.hasNext()) {
        // Keeps only the root tag's local name, while the IDE's header also holds the namespace
        // and DTD ids.
        if (reader.next() == XMLStreamConstants.START_ELEMENT) return new XmlFileHeader(reader.getLocalName());
      }
      return new XmlFileHeader(null);
    }
    catch (XMLStreamException e) {
      throw new IOException(e.getMessage(), e);
    }
  }
}
