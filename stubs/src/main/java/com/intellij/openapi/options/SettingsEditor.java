// Stands in for the IDE host's API.
package com.intellij.openapi.options;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public abstract class SettingsEditor<Settings> {
  private JComponent myComponent;

  protected abstract void resetEditorFrom(@NotNull Settings s);

  protected abstract void applyEditorTo(@NotNull Settings s);

  @NotNull
  protected abstract JComponent createEditor();

  public final void resetFrom(@NotNull Settings s) {
    getComponent();
    resetEditorFrom(s);
  }

  @NotNull
  public final JComponent getComponent() {
    if (myComponent == null) myComponent = createEditor();
    return myComponent;
  }
}
