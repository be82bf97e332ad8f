// Stands in for the IDE host's API.
package com.intellij.refactoring.move;

public interface MoveCallback {
}
