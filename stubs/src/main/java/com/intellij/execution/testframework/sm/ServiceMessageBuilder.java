// Stands in for the IDE host's API.
package com.intellij.execution.testframework.sm;

public class ServiceMessageBuilder {
  private final StringBuilder myText = new StringBuilder("##teamcity[");

  public ServiceMessageBuilder(String command) {
    myText.append(command);
  }

  public static ServiceMessageBuilder testSuiteStarted(String name) {
    return new ServiceMessageBuilder("testSuiteStarted").addAttribute("name", name);
  }

  public static ServiceMessageBuilder testSuiteFinished(String name) {
    return new ServiceMessageBuilder("testSuiteFinished").addAttribute("name", name);
  }

  public static ServiceMessageBuilder testStarted(String name) {
    return new ServiceMessageBuilder("testStarted").addAttribute("name", name);
  }

  public static ServiceMessageBuilder testFinished(String name) {
    return new ServiceMessageBuilder("testFinished").addAttribute("name", name);
  }

  public static ServiceMessageBuilder testFailed(String name) {
    return new ServiceMessageBuilder("testFailed").addAttribute("name", name);
  }

  public ServiceMessageBuilder addAttribute(String key, String value) {
    String escaped = value.replaceAll("[|'\\[\\]]", "|$0").replace("\n", "|n").replace("\r", "|r");
    myText.append(' ').append(key).append("='").append(escaped).append('\'');
    return this;
  }

  @Override
  public String toString() {
    return myText + "]";
  }
}
