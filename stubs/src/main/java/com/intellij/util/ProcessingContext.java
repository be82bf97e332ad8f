// Stands in for the IDE host's API.
package com.intellij.util;

/**
 * Holds no data here, unlike the IDE's context, which stores values by key.
 */
public class ProcessingContext {
}
