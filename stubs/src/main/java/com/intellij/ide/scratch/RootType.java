// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

public abstract class RootType {
}
