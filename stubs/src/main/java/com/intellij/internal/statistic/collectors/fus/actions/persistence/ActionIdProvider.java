// Stands in for the IDE host's API.
package com.intellij.internal.statistic.collectors.fus.actions.persistence;

public interface ActionIdProvider {
  String getId();
}
