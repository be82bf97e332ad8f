// Stands in for the IDE host's API.
package com.intellij.navigation;

public interface ItemPresentation {
  String getPresentableText();

  String getLocationString();
}
