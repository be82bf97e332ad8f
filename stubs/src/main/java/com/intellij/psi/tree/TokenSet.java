// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet();
  public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);

  private final Set<IElementType> myTypes = new HashSet<>();

  private TokenSet(IElementType... types) {
    myTypes.addAll(Arrays.asList(types));
  }

  public static TokenSet create(IElementType... types) {
    return new TokenSet(types);
  }

  public static TokenSet orSet(TokenSet... sets) {
    TokenSet result = new TokenSet();
    for (TokenSet set : sets) result.myTypes.addAll(set.myTypes);
    return result;
  }

  public boolean contains(IElementType type) {
    return type != null && myTypes.contains(type);
  }

  public IElementType[] getTypes() {
    // Order follows the hash set, whereas the platform returns types in index order.
    return myTypes.toArray(new IElementType[0]);
  }
}
