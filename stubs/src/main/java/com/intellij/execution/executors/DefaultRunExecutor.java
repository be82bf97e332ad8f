// Stands in for the IDE host's API.
package com.intellij.execution.executors;

import com.intellij.execution.Executor;

import org.jetbrains.annotations.NotNull;

public class DefaultRunExecutor extends Executor {
  private static final DefaultRunExecutor INSTANCE = new DefaultRunExecutor();

  @NotNull
  public static Executor getRunExecutorInstance() {
    return INSTANCE;
  }
}
