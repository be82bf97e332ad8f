/*
 * Converts a RestClientRequest to and from an XML file through the XmlSerializer binding, turning
 * JDOM parse errors and I/O errors into the checked RestClientSerializationException. Saving
 * writes the element tree as is, while loading first parses the file, then checks the root tag,
 * and only then binds it back to a request.
 */
package com.intellij.ws.rest.client;

import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.JdomKt;
import com.intellij.util.xmlb.XmlSerializer;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NotNull;

public class RestClientSerializer {
  public static final String REST_CLIENT_REQUEST_TAG = "RestClientRequest";

  private RestClientSerializer() {
  }

  public static void saveToFile(@NotNull RestClientRequest request, @NotNull File file) throws RestClientSerializationException {
    Element requestXml = XmlSerializer.serialize(request);

    try {
      // An IOException while writing is reduced to its message text alone.
      JdomKt.write(requestXml, file.toPath());
    }
    catch (IOException e) {
      throw new RestClientSerializationException(e.getMessage());
    }
  }

  @NotNull
  public static RestClientRequest loadFromFile(@NotNull VirtualFile file) throws RestClientSerializationException {
    Element element;
    try {
      // Malformed XML and read failures get separate messages, and only the read failure names the
      // file path.
      element = JDOMUtil.load(file.getInputStream());
    }
    catch (JDOMException e) {
      throw new RestClientSerializationException("The selected file is not a valid .xml file: " + e.getMessage());
    }
    catch (IOException e) {
      throw new RestClientSerializationException("Error loading " + file.getPath() + ": " + e.getMessage());
    }

    // The root name must match REST_CLIENT_REQUEST_TAG; any other well-formed XML is rejected
    // here.
    if (!element.getName().equals(REST_CLIENT_REQUEST_TAG)) {
      throw new RestClientSerializationException("The selected file is not a REST Client request");
    }

    return XmlSerializer.deserialize(element, RestClientRequest.class);
  }

  public static class RestClientSerializationException extends Exception {
    public RestClientSerializationException(@NotNull String s) {
      super(s);
    }
  }
}
