// Stands in for the IDE host's API.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessOutputTypes {
  Key STDOUT = new Key("stdout");
  Key STDERR = new Key("stderr");
}
