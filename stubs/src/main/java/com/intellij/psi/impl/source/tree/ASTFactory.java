// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

public final class ASTFactory {
  private ASTFactory() {
  }

  public static TreeElement leaf(IElementType type, CharSequence text) {
    if (type == TokenType.WHITE_SPACE) return new PsiWhiteSpaceImpl(text);
    if (type instanceof ILazyParseableElementType) {
      Object node = ((ILazyParseableElementType)type).createNode(text);
      return node != null ? (TreeElement)node : new LazyParseableElement(type, text);
    }
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(type.getLanguage());
    // Picks comment leaves only from the parser definition, where the platform first asks the
    // language's own AST factory.
    if (definition != null && definition.getCommentTokens().contains(type)) return new PsiCommentImpl(type, text);
    return new LeafPsiElement(type, text);
  }
}
