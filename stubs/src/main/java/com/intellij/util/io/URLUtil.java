// Stands in for the IDE host's API.
package com.intellij.util.io;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class URLUtil {
  private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://");

  private URLUtil() {
  }

  public static boolean containsScheme(String url) {
    return SCHEME.matcher(url).find();
  }

  public static String decode(String s) {
    try {
      return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
    catch (IllegalArgumentException e) {
      return s;
    }
  }
}
