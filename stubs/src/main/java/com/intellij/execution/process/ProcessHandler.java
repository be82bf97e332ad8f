// Stands in for the IDE host's API.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ProcessHandler {
  private static final List<ProcessHandler> ourStarted = new CopyOnWriteArrayList<>();
  private final List<ProcessListener> myListeners = new CopyOnWriteArrayList<>();
  private final CountDownLatch myTerminated = new CountDownLatch(1);
  private volatile Integer myExitCode;

  public void addProcessListener(@NotNull ProcessListener listener) {
    myListeners.add(listener);
  }

  public void startNotify() {
    ourStarted.add(this);
  }

  public void notifyTextAvailable(@NotNull String text, @NotNull Key outputType) {
    for (ProcessListener listener : myListeners) listener.onTextAvailable(text, outputType);
  }

  public void notifyProcessTerminated(int exitCode) {
    myExitCode = exitCode;
    for (ProcessListener listener : myListeners) listener.processTerminated(exitCode);
    myTerminated.countDown();
  }

  public boolean isProcessTerminated() {
    return myTerminated.getCount() == 0;
  }

  @Nullable
  public Integer getExitCode() {
    return myExitCode;
  }

  public void waitFor() {
    try {
      myTerminated.await();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public static void waitForAll() {
    for (ProcessHandler handler : ourStarted) {
      handler.waitFor();
      ourStarted.remove(handler);
    }
  }
}
