// Stands in for the IDE host's API.
package com.intellij.execution.process;

public class NopProcessHandler extends ProcessHandler {
}
