/*
 * Helpers for the curl parser. They sort command-line tokens into long and short options and check
 * them against static sets of known, always-set and request-method names. They merge an explicit
 * content-type header with one already set, strip backslashes, and URL-encode data arguments. They
 * also detect whether text starts with a curl command and render that command as "#" comment
 * lines.
 */
package com.intellij.ws.converters.curl;

import com.intellij.util.containers.ContainerUtil;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Utils {
  private static final Set<String> validRequestOptions = ContainerUtil.newHashSet("HEAD", "POST", "PUT", "GET", "DELETE", "PATCH", "OPTIONS");

  private static final String MULTIPART_FORM_HEADER_VALUE = "multipart/form-data";
  private static final String URLENCODED_HEADER_VALUE = "application/x-www-form-urlencoded";

  // TODO: add all other options until only corresponding return is removed
  private static final Set<String> alwaysSetShortOptions = ContainerUtil.newHashSet("i", "v", "L");
  private static final Set<String> alwaysSetLongOptions = ContainerUtil.newHashSet("verbose", "include", "location", "compressed");
  // TODO: add all other options until only corresponding return is removed
  private static final Set<String> knownLongOptions = ContainerUtil
    .newHashSet("url", "request", "header", "user", "form", "data", "data-raw", "data-binary", "data-ascii", "data-urlencode");
  private static final Set<Character> knownShortOptions = ContainerUtil
    .newHashSet('X', 'H', 'u', 'F', 'd');

  public static boolean isKnownLongOption(@NotNull String longOption) {
    return knownLongOptions.contains(longOption);
  }

  /**
   * Only the first character is tested, so "Xfoo" counts as known because of 'X'.
   * isAlwaysSetShortOption below compares the whole string, so "iv" is not matched there.
   */
  public static boolean isKnownShortOption(@NotNull String shortOption) {
    return shortOption.length() > 0 && knownShortOptions.contains(shortOption.charAt(0));
  }

  public static boolean isAlwaysSetLongOption(@NotNull String longOption) {
    return alwaysSetLongOptions.contains(longOption);
  }

  public static boolean isAlwaysSetShortOption(@NotNull String shortOption) {
    return alwaysSetShortOptions.contains(shortOption);
  }

  public static boolean isValidRequestOption(@NotNull String reqOption) {
    return validRequestOptions.contains(reqOption);
  }

  public static boolean isLongOption(@NotNull String option) {
    // "--" alone has length 2, so it is not treated as a long option.
    return option.length() > 2 && option.startsWith("--");
  }

  public static boolean isShortOption(@NotNull String option) {
    return option.length() > 1 && option.startsWith("-") && !isLongOption(option);
  }

  @NotNull
  public static String updateContentTypeIfNeeded(@NotNull RestClientRequest request,
                                                 @NotNull String headerValue,
                                                 @NotNull String contentType) {
    // When a multipart boundary is set, an existing multipart/form-data value is replaced by
    // headerValue, and any other value is kept and headerValue dropped. Without a boundary, a
    // urlencoded value is replaced, and anything else is joined: "text/plain" and
    // "application/json" give "text/plain, application/json".
    String updatedContentType = contentType;
    // update content-type (if needed)
    // TODO: remove multipart/form-data type only if it's set automatically by `--form` flag
    if (request.multipartBoundary != null) {
      if (contentType.equals(MULTIPART_FORM_HEADER_VALUE)) {
        updatedContentType = headerValue;
      }
    } else {
      // TODO: remove urlencoded type only if it's set automatically by `--data*` flags
      if (contentType.equals(URLENCODED_HEADER_VALUE)) {
        updatedContentType = headerValue;
      } else {
        // both values are kept, joined by a comma
        updatedContentType = contentType + ", " + headerValue;
      }
    }
    return updatedContentType;
  }

  public static @Nullable String deleteBackslashes(@Nullable String data) {
    // The regex matches a single backslash and every one is removed, so "a\b" becomes "ab".
    return data != null ? data.replaceAll("\\\\", "") : null;
  }

  public static @NotNull String encodeData(@NotNull String data) {
    String content = data;
    String name = null;

    // Example traces: "q=a b" gives "q=a+b", "=x&y" gives "x%26y", and text without "=" is encoded
    // whole.
    if (data.contains("=")) {
      if (data.indexOf("=") == 0) {
        // a leading "=" is dropped and the rest is encoded as a whole
        content = data.substring(1);
      } else {
        // The split limit of 2 keeps later "=" signs in the content, so "a=b=c" gives "a=b%3Dc".
        String[] nameContent = data.split("=", 2);
        name = nameContent[0];
        content = nameContent[1];
      }
    }

    String encodedData;
    try {
      encodedData = URLEncoder.encode(content, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // The checked encoding error is rethrown as the parser's own CurlParseException.
      throw CurlParseException.newUnsupportedEncodingException(e);
    }

    return name != null ? name + "=" + encodedData : encodedData;
  }

  public static boolean isCurlString(@NotNull String string) {
    int len = string.length(), pos;
    String correctFirstWord = "curl";
    // At least five characters are needed: "curl" plus one separator.
    if (len < correctFirstWord.length() + 1) return false;
    // Skips leading characters at or below space, which covers whitespace and control characters.
    for (pos = 0; pos < len && string.charAt(pos) <= ' '; pos++);
    int correctFirstWordIndex = 0;
    // The first mismatch ends the loop and the method returns false, so "cur" followed by anything
    // else is rejected.
    while(pos < len && string.charAt(pos) == correctFirstWord.charAt(correctFirstWordIndex)) {
      pos++;
      if (++correctFirstWordIndex == correctFirstWord.length()) {
        // "curl" must be followed by a character at or below space. So "curl -X GET" is accepted,
        // while "curlx" and a trailing "  curl" with nothing after it are rejected.
        if (pos >= len || string.charAt(pos) > ' ') {
          break;
        }
        return true;
      }
    }
    return false;
  }

  @NotNull
  public static String createCurlStringComment(@NotNull String curlString) {
    // The regex matches a backslash followed by whitespace, or a bare newline, and each match
    // becomes "\n#". So "curl a \<newline> -H x" becomes "# curl a \n# -H x\n".
    return String.format("# %s\n", curlString.trim().replaceAll("\\\\\\s|\\n", "\n#"));
  }
}
