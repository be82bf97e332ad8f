// Stands in for the IDE host's API.
package com.intellij.openapi.options;

public interface Configurable {
}
