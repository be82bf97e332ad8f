package com.intellij.ws.rest.client;

import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One part of a multipart request: a text value, or a file sent under a file name.
 */
public class RestClientFormBodyPart {
  public String name;
  public String value;
  public String fileName;
  public String filePath;
  public String contentType;
  public List<RestClientRequest.KeyValuePair> headers = new ArrayList<>();

  public RestClientFormBodyPart() {
  }

  @NotNull
  public static RestClientFormBodyPart create(@NotNull String name, @NotNull String fileName, @NotNull File file,
                                              @Nullable String contentType) {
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
    return filePath != null;
  }

  public void addHeader(@NotNull String name, @NotNull String value) {
    headers.add(new RestClientRequest.KeyValuePair(name, value));
  }

  /**
   * The part as written in an HTTP request file: its headers, a blank line, then the text or
   * "< path" of the file.
   */
  @NotNull
  public String toPsiRepresentation() {
    StringBuilder result = new StringBuilder();
    boolean hasDisposition = false;
    for (RestClientRequest.KeyValuePair header : headers) {
      hasDisposition |= StringUtil.equalsIgnoreCase(header.getKey(), "Content-Disposition");
      result.append(header.getKey()).append(": ").append(header.getValue()).append("\n");
    }
    if (!hasDisposition) {
      result.append("Content-Disposition: form-data; name=\"").append(name).append("\"");
      if (fileName != null) result.append("; filename=\"").append(fileName).append("\"");
      result.append("\n");
    }
    if (contentType != null && headers.stream().noneMatch(h -> StringUtil.equalsIgnoreCase(h.getKey(), "Content-Type"))) {
      result.append("Content-Type: ").append(contentType).append("\n");
    }
    result.append("\n");
    result.append(isFile() ? "< " + filePath : StringUtil.notNullize(value));
    return result.toString();
  }
}
