// Stands in for the IDE host's API.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates any requested service on first use by reflection, passing itself to a constructor that
 * takes one Project if there is one, whereas IntelliJ serves only registered services.
 */
public class Project implements Disposable {
  private final String myBasePath;
  private final Map<Class<?>, Object> myServices = new ConcurrentHashMap<>();

  public Project(String basePath) {
    myBasePath = FileUtil.toSystemIndependentName(new File(basePath).getAbsoluteFile().toPath().normalize().toString());
  }

  public String getBasePath() {
    return myBasePath;
  }

  public VirtualFile getBaseDir() {
    return LocalFileSystem.getInstance().findFileByPath(myBasePath);
  }

  public boolean isDefault() {
    return false;
  }

  public <T> T getService(Class<T> serviceClass) {
    Object service = myServices.get(serviceClass);
    if (service != null) return serviceClass.cast(service);
    synchronized (myServices) {
      service = myServices.get(serviceClass);
      if (service == null) myServices.put(serviceClass, service = create(serviceClass, this));
      return serviceClass.cast(service);
    }
  }

  public static <T> T create(Class<T> cls, Object project) {
    try {
      for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == Project.class) {
          constructor.setAccessible(true);
          return cls.cast(constructor.newInstance(project));
        }
      }
      Constructor<T> constructor = cls.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + cls.getName(), e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
    }
  }

  @Override
  public String toString() {
    return "Project " + myBasePath;
  }
}
