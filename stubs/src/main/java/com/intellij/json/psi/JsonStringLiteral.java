// Stands in for the IDE host's API.
package com.intellij.json.psi;

import com.intellij.lang.ASTNode;

public class JsonStringLiteral extends JsonLiteral {
  public JsonStringLiteral(ASTNode node) {
    super(node);
  }

  public String getValue() {
    String text = getText();
    StringBuilder result = new StringBuilder();
    int end = text.length() > 1 && text.endsWith("\"") ? text.length() - 1 : text.length();
    for (int i = 1; i < end; i++) {
      char c = text.charAt(i);
      if (c != '\\' || i + 1 >= end) {
        result.append(c);
        continue;
      }
      c = text.charAt(++i);
      if (c == 'u' && i + 4 < end) {
        result.append((char)Integer.parseInt(text.substring(i + 1, i + 5), 16));
        i += 4;
      }
      else result.append("bfnrt".indexOf(c) >= 0 ? "\b\f\n\r\t".charAt("bfnrt".indexOf(c)) : c);
    }
    return result.toString();
  }
}
