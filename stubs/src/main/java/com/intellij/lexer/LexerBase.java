// Stands in for the IDE host's API.
package com.intellij.lexer;

public abstract class LexerBase extends Lexer {
}
