// Stands in for the IDE host's API.
package com.intellij.openapi;

public interface Disposable {
}
