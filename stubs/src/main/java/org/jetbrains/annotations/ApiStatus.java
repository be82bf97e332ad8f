// Stands in for the IDE host's API.
package org.jetbrains.annotations;

public final class ApiStatus {
  public @interface ScheduledForRemoval {
    String inVersion() default "";
  }
}
