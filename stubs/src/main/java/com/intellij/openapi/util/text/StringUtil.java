// Stands in for the IDE host's API.
package com.intellij.openapi.util.text;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }

  public static boolean isNotEmpty(CharSequence s) {
    return !isEmpty(s);
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }

  public static boolean equals(CharSequence a, CharSequence b) {
    return a == null ? b == null : b != null && a.toString().equals(b.toString());
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  public static String notNullize(String s) {
    return notNullize(s, "");
  }

  public static String notNullize(String s, String defaultValue) {
    return s == null ? defaultValue : s;
  }

  public static boolean startsWith(CharSequence text, CharSequence prefix) {
    return prefix != null && text.toString().startsWith(prefix.toString());
  }

  public static String trimStart(String s, String prefix) {
    return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
  }

  public static String trimEnd(String s, char suffix) {
    return s.endsWith(String.valueOf(suffix)) ? s.substring(0, s.length() - 1) : s;
  }

  public static String trimLeading(String s, char c) {
    int i = 0;
    while (i < s.length() && s.charAt(i) == c) i++;
    return s.substring(i);
  }

  public static String capitalize(String s) {
    return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  public static String toLowerCase(String s) {
    return s.toLowerCase(Locale.ENGLISH);
  }

  public static String convertLineSeparators(String text) {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }

  public static String unquoteString(String s) {
    if (s.length() > 1 && (s.charAt(0) == '"' || s.charAt(0) == '\'') && s.charAt(s.length() - 1) == s.charAt(0)) {
      return s.substring(1, s.length() - 1);
    }
    return s;
  }

  public static List<String> split(String s, String separator) {
    List<String> result = new ArrayList<>();
    int start = 0;
    for (int pos = s.indexOf(separator); pos >= 0; pos = s.indexOf(separator, start)) {
      if (pos > start) result.add(s.substring(start, pos));
      start = pos + separator.length();
    }
    if (start < s.length()) result.add(s.substring(start));
    return result;
  }

  public static String join(String[] strings, String separator) {
    return String.join(separator, strings);
  }

  public static <T> String join(Collection<? extends T> items, Function<? super T, String> f, String separator) {
    return items.stream().map(f::fun).collect(Collectors.joining(separator));
  }
}
