// Stands in for the IDE host's API.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  public GridBag insets(Insets insets) {
    this.insets = insets;
    return this;
  }

  public GridBag anchor(int anchor) {
    this.anchor = anchor;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  public GridBag coverLine(int columns) {
    gridwidth = columns;
    return this;
  }

  public GridBag coverColumn(int lines) {
    gridheight = lines;
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  public GridBag setColumn(int column) {
    gridx = column;
    return this;
  }

  public GridBag setLine(int line) {
    gridy = line;
    return this;
  }
}
