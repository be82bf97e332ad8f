// Stands in for the IDE host's API.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import org.jetbrains.annotations.NotNull;

public class GridBag extends GridBagConstraints {
  @NotNull
  public GridBag insets(@NotNull Insets insets) {
    this.insets = insets;
    return this;
  }

  @NotNull
  public GridBag anchor(int anchor) {
    this.anchor = anchor;
    return this;
  }

  @NotNull
  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  @NotNull
  public GridBag coverLine(int columns) {
    gridwidth = columns;
    return this;
  }

  @NotNull
  public GridBag coverColumn(int lines) {
    gridheight = lines;
    return this;
  }

  @NotNull
  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  @NotNull
  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  @NotNull
  public GridBag setColumn(int column) {
    gridx = column;
    return this;
  }

  @NotNull
  public GridBag setLine(int line) {
    gridy = line;
    return this;
  }
}
