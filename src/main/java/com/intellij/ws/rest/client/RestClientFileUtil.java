/*
 * Maps a MIME type to a file extension, and through a dummy file name of the form
 * response.<extension> to the IDE's file type for that extension.
 */
package com.intellij.ws.rest.client;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.util.text.StringUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestClientFileUtil {
  private static final Map<String, String> EXTENSIONS =
    Map.of("application/json", "json", "application/xml", "xml", "text/xml", "xml", "text/html", "html", "text/css", "css",
           "application/javascript", "js", "text/javascript", "js", "image/png", "png", "image/jpeg", "jpg", "image/gif", "gif");

  private RestClientFileUtil() {
  }

  @NotNull
  public static String getExtension(@Nullable String mimeType) {
    // Case and parameters are dropped first, e.g. "Application/Problem+JSON; charset=utf-8"
    // becomes "application/problem+json", which falls back to json; null and unknown non-text
    // types give bin.
    String mime = StringUtil.toLowerCase(StringUtil.notNullize(mimeType)).split(";")[0].trim();
    return EXTENSIONS.getOrDefault(mime, mime.endsWith("+json") ? "json" : mime.endsWith("+xml") ? "xml" : mime.startsWith("text/") ? "txt" : "bin");
  }

  @Nullable
  public static FileType findFileType(@Nullable String mimeType) {
    if (StringUtil.isEmpty(mimeType)) return null;
    FileType type = FileTypeManager.getInstance().getFileTypeByFileName("response." + getExtension(mimeType));
    // An unrecognised extension yields null instead of the unknown file type.
    return type != StdFileTypes.UNKNOWN ? type : null;
  }
}
