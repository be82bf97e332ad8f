// Stands in for the IDE host's API.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnnotationHolder {
  private final List<Annotation> myAnnotations = new ArrayList<>();

  @NotNull
  public Annotation createErrorAnnotation(@NotNull TextRange range, String message) {
    return add(new Annotation("ERROR", range, message));
  }

  @NotNull
  public Annotation createWarningAnnotation(@NotNull TextRange range, String message) {
    return add(new Annotation("WARNING", range, message));
  }

  @NotNull
  private Annotation add(@NotNull Annotation annotation) {
    myAnnotations.add(annotation);
    return annotation;
  }

  @NotNull
  public List<Annotation> getAnnotations() {
    return myAnnotations;
  }
}
