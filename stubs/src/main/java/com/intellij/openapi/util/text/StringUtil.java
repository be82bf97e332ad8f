// Stands in for the IDE host's API.
package com.intellij.openapi.util.text;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(@Nullable CharSequence s) {
    return s == null || s.length() == 0;
  }

  public static boolean isNotEmpty(@Nullable CharSequence s) {
    return !isEmpty(s);
  }

  public static boolean isEmptyOrSpaces(@Nullable String s) {
    return s == null || s.trim().isEmpty();
  }

  public static boolean equals(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a == null ? b == null : b != null && a.toString().equals(b.toString());
  }

  public static boolean equalsIgnoreCase(@Nullable String a, @Nullable String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  @NotNull
  public static String notNullize(@Nullable String s) {
    return notNullize(s, "");
  }

  @NotNull
  public static String notNullize(@Nullable String s, @NotNull String defaultValue) {
    return s == null ? defaultValue : s;
  }

  public static boolean startsWith(@NotNull CharSequence text, @Nullable CharSequence prefix) {
    return prefix != null && text.toString().startsWith(prefix.toString());
  }

  @NotNull
  public static String trimStart(@NotNull String s, @NotNull String prefix) {
    return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
  }

  @NotNull
  public static String trimEnd(@NotNull String s, char suffix) {
    return s.endsWith(String.valueOf(suffix)) ? s.substring(0, s.length() - 1) : s;
  }

  @NotNull
  public static String trimLeading(@NotNull String s, char c) {
    int i = 0;
    while (i < s.length() && s.charAt(i) == c) i++;
    return s.substring(i);
  }

  @NotNull
  public static String capitalize(@NotNull String s) {
    return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  @NotNull
  public static String toLowerCase(@NotNull String s) {
    return s.toLowerCase(Locale.ENGLISH);
  }

  @NotNull
  public static String convertLineSeparators(@NotNull String text) {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }

  @NotNull
  public static String unquoteString(@NotNull String s) {
    if (s.length() > 1 && (s.charAt(0) == '"' || s.charAt(0) == '\'') && s.charAt(s.length() - 1) == s.charAt(0)) {
      return s.substring(1, s.length() - 1);
    }
    return s;
  }

  @NotNull
  public static List<String> split(@NotNull String s, @NotNull String separator) {
    List<String> result = new ArrayList<>();
    int start = 0;
    for (int pos = s.indexOf(separator); pos >= 0; pos = s.indexOf(separator, start)) {
      if (pos > start) result.add(s.substring(start, pos));
      start = pos + separator.length();
    }
    if (start < s.length()) result.add(s.substring(start));
    return result;
  }

  @NotNull
  public static String join(@NotNull String[] strings, @NotNull String separator) {
    return String.join(separator, strings);
  }

  @NotNull
  public static <T> String join(@NotNull Collection<? extends T> items, @NotNull Function<? super T, String> f, @NotNull String separator) {
    return items.stream().map(f::fun).collect(Collectors.joining(separator));
  }
}
