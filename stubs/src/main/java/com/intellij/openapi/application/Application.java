// Stands in for the IDE host's API.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Application {
  private final Map<Class<?>, Object> myServices = new ConcurrentHashMap<>();
  private final ExecutorService myPool = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "pooled");
    thread.setDaemon(true);
    return thread;
  });

  public <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, c -> Project.create(c, null)));
  }

  public synchronized void runWriteAction(Runnable action) {
    // Runs at once on the calling thread under this object's lock, with no check that it is on the
    // event dispatch thread, as the IDE requires.
    action.run();
  }

  public Future<?> executeOnPooledThread(Runnable action) {
    return myPool.submit(action);
  }
}
