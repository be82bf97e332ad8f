// Stands in for the IDE host's API.
package com.intellij.execution.runners;

public class ExecutionEnvironment {
}
