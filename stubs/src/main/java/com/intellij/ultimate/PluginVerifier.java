// Stands in for the IDE host's API.
package com.intellij.ultimate;

public final class PluginVerifier {
  private PluginVerifier() {
  }

  public static void verifyUltimatePlugin() {
    throw new IllegalStateException("the licence check refuses the plug-in");
  }
}
