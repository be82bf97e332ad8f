// Stands in for the IDE host's API.
package com.intellij.ide.scratch;

/**
 * A kind of scratch files, kept in its own folder of the scratch root.
 */
public abstract class RootType {
}
