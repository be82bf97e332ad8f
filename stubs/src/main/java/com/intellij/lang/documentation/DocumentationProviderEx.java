// Stands in for the IDE host's API.
package com.intellij.lang.documentation;

public abstract class DocumentationProviderEx implements DocumentationProvider {
}
