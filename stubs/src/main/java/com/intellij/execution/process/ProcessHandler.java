// Stands in for the IDE host's API.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class ProcessHandler {
  private static final List<ProcessHandler> ourStarted = new CopyOnWriteArrayList<>();
  private final List<ProcessListener> myListeners = new CopyOnWriteArrayList<>();
  private final CountDownLatch myTerminated = new CountDownLatch(1);

  public void addProcessListener(ProcessListener listener) {
    myListeners.add(listener);
  }

  /**
   * Only records the handler for waitForAll; the IDE class notifies listeners that the process
   * started.
   */
  public void startNotify() {
    ourStarted.add(this);
  }

  public void notifyTextAvailable(String text, Key outputType) {
    for (ProcessListener listener : myListeners) listener.onTextAvailable(text, outputType);
  }

  public void notifyProcessTerminated(int exitCode) {
    for (ProcessListener listener : myListeners) listener.processTerminated(exitCode);
    myTerminated.countDown();
  }

  public static void waitForAll() {
    for (ProcessHandler handler : ourStarted) {
      try {
        handler.myTerminated.await();
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      ourStarted.remove(handler);
    }
  }
}
