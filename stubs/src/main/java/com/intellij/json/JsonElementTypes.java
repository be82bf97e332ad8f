// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

public interface JsonElementTypes {
  IFileElementType FILE = new IFileElementType("JSON_FILE", JsonLanguage.INSTANCE);
  IElementType L_CURLY = token("{");
  IElementType R_CURLY = token("}");
  IElementType L_BRACKET = token("[");
  IElementType R_BRACKET = token("]");
  IElementType COMMA = token(",");
  IElementType COLON = token(":");
  IElementType DOUBLE_QUOTED_STRING = token("DOUBLE_QUOTED_STRING");
  IElementType NUMBER = token("NUMBER");
  IElementType TRUE = token("true");
  IElementType FALSE = token("false");
  IElementType NULL = token("null");

  /**
   * Node types are plain IElementType here, like the tokens; the JSON plugin's own set also has
   * single-quoted string, comment and identifier types, which this lexer never yields.
   */
  IElementType OBJECT = token("OBJECT");
  IElementType ARRAY = token("ARRAY");
  IElementType PROPERTY = token("PROPERTY");
  IElementType STRING_LITERAL = token("STRING_LITERAL");
  IElementType NUMBER_LITERAL = token("NUMBER_LITERAL");
  IElementType BOOLEAN_LITERAL = token("BOOLEAN_LITERAL");
  IElementType NULL_LITERAL = token("NULL_LITERAL");

  static IElementType token(String name) {
    return new IElementType(name, JsonLanguage.INSTANCE);
  }
}
