// Stands in for the IDE host's API.
package com.intellij.openapi.vcs.changes;

public interface IgnoredFileDescriptor {
}
