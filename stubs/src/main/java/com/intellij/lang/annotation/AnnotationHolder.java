// Stands in for the IDE host's API.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

public class AnnotationHolder {
  private final List<Annotation> myAnnotations = new ArrayList<>();

  public Annotation createErrorAnnotation(TextRange range, String message) {
    return add(new Annotation("ERROR", range, message));
  }

  public Annotation createWarningAnnotation(TextRange range, String message) {
    return add(new Annotation("WARNING", range, message));
  }

  private Annotation add(Annotation annotation) {
    myAnnotations.add(annotation);
    return annotation;
  }

  public List<Annotation> getAnnotations() {
    return myAnnotations;
  }
}
