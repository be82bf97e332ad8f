// Stands in for the IDE host's API.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * Read and write actions run their code at once, write actions one at a time; pooled threads are
 * real threads.
 */
public class Application {
  private final Map<Class<?>, Object> myServices = new ConcurrentHashMap<>();
  private final ExecutorService myPool = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "pooled");
    thread.setDaemon(true);
    return thread;
  });

  @NotNull
  public <T> T getService(@NotNull Class<T> serviceClass) {
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, c -> Project.create(c, null)));
  }

  public void runReadAction(@NotNull Runnable action) {
    action.run();
  }

  public <T> T runReadAction(@NotNull Computable<T> computation) {
    return computation.compute();
  }

  public synchronized void runWriteAction(@NotNull Runnable action) {
    action.run();
  }

  public synchronized <T> T runWriteAction(@NotNull Computable<T> computation) {
    return computation.compute();
  }

  public void invokeLater(@NotNull Runnable runnable) {
    runnable.run();
  }

  public void invokeAndWait(@NotNull Runnable runnable) {
    runnable.run();
  }

  @NotNull
  public Future<?> executeOnPooledThread(@NotNull Runnable action) {
    return myPool.submit(action);
  }

  public boolean isDispatchThread() {
    return true;
  }

  public boolean isUnitTestMode() {
    return false;
  }

  public boolean isHeadlessEnvironment() {
    return java.awt.GraphicsEnvironment.isHeadless();
  }
}
