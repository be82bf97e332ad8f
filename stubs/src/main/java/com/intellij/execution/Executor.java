// Stands in for the IDE host's API.
package com.intellij.execution;

public abstract class Executor {
}
