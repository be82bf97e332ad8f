// Stands in for the IDE host's API.
package com.intellij.execution.testframework.sm;

import org.jetbrains.annotations.NotNull;

public class ServiceMessageBuilder {
  private final StringBuilder myText = new StringBuilder("##teamcity[");

  public ServiceMessageBuilder(@NotNull String command) {
    myText.append(command);
  }

  @NotNull
  public static ServiceMessageBuilder testSuiteStarted(@NotNull String name) {
    return new ServiceMessageBuilder("testSuiteStarted").addAttribute("name", name);
  }

  @NotNull
  public static ServiceMessageBuilder testSuiteFinished(@NotNull String name) {
    return new ServiceMessageBuilder("testSuiteFinished").addAttribute("name", name);
  }

  @NotNull
  public static ServiceMessageBuilder testStarted(@NotNull String name) {
    return new ServiceMessageBuilder("testStarted").addAttribute("name", name);
  }

  @NotNull
  public static ServiceMessageBuilder testFinished(@NotNull String name) {
    return new ServiceMessageBuilder("testFinished").addAttribute("name", name);
  }

  @NotNull
  public static ServiceMessageBuilder testFailed(@NotNull String name) {
    return new ServiceMessageBuilder("testFailed").addAttribute("name", name);
  }

  @NotNull
  public ServiceMessageBuilder addAttribute(@NotNull String key, @NotNull String value) {
    String escaped = value.replaceAll("[|'\\[\\]]", "|$0").replace("\n", "|n").replace("\r", "|r");
    myText.append(' ').append(key).append("='").append(escaped).append('\'');
    return this;
  }

  @Override
  public String toString() {
    return myText + "]";
  }
}
