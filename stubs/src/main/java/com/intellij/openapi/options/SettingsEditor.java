// Stands in for the IDE host's API.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public abstract class SettingsEditor<Settings> {
  private JComponent myComponent;

  protected abstract void resetEditorFrom(Settings s);

  protected abstract void applyEditorTo(Settings s);

  protected abstract JComponent createEditor();

  public final void resetFrom(Settings s) {
    getComponent();
    resetEditorFrom(s);
  }

  public final JComponent getComponent() {
    if (myComponent == null) myComponent = createEditor();
    return myComponent;
  }
}
