/*
 * Describes one part of a multipart form body, either literal text or a file, with its own extra
 * headers. It can render the part as HTTP request text: headers, a blank line, then the text or a
 * reference to the file.
 */
package com.intellij.ws.rest.client;

import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RestClientFormBodyPart {
  public String name;
  public String value;
  public String fileName;
  public String filePath;
  public String contentType;
  public List<RestClientRequest.KeyValuePair> headers = new ArrayList<>();

  @NotNull
  public static RestClientFormBodyPart create(@NotNull String name, @NotNull String fileName, @NotNull File file,
                                              @Nullable String contentType) {
    // A file part starts with no text value; filePath is what marks it as a file.
    RestClientFormBodyPart part = create(name, null, contentType);
    part.fileName = fileName;
    part.filePath = file.getPath();
    return part;
  }

  @NotNull
  public static RestClientFormBodyPart create(@NotNull String name, @Nullable String text, @Nullable String contentType) {
    RestClientFormBodyPart part = new RestClientFormBodyPart();
    part.name = name;
    part.value = text;
    part.contentType = contentType;
    return part;
  }

  public boolean isFile() {
    // A part counts as a file exactly when it has a path, whatever its value.
    return filePath != null;
  }

  public void addHeader(@NotNull String name, @NotNull String value) {
    headers.add(new RestClientRequest.KeyValuePair(name, value));
  }

  @NotNull
  public String toPsiRepresentation() {
    StringBuilder result = new StringBuilder();
    headers.forEach(header -> result.append(header.getKey()).append(": ").append(header.getValue()).append("\n"));
    // Given headers come first and suppress the generated header of the same name, matched
    // case-insensitively.
    if (!hasHeader("Content-Disposition")) {
      result.append("Content-Disposition: form-data; name=\"" + name + "\"" + (fileName != null ? "; filename=\"" + fileName + "\"" : "") + "\n");
    }
    if (contentType != null && !hasHeader("Content-Type")) result.append("Content-Type: " + contentType + "\n");
    // For name a, file name x.txt, path /tmp/x.txt, type text/plain and no headers, this gives
    // Content-Disposition: form-data; name="a"; filename="x.txt", then Content-Type: text/plain, a
    // blank line and < /tmp/x.txt.
    return result.append("\n").append(isFile() ? "< " + filePath : StringUtil.notNullize(value)).toString();
  }

  private boolean hasHeader(String name) {
    return headers.stream().anyMatch(header -> StringUtil.equalsIgnoreCase(header.getKey(), name));
  }
}
