// Stands in for the IDE host's API.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet();
  public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);

  private final Set<IElementType> myTypes = new HashSet<>();

  private TokenSet(IElementType @NotNull ... types) {
    myTypes.addAll(Arrays.asList(types));
  }

  @NotNull
  public static TokenSet create(IElementType @NotNull ... types) {
    return new TokenSet(types);
  }

  @NotNull
  public static TokenSet orSet(TokenSet @NotNull ... sets) {
    TokenSet result = new TokenSet();
    for (TokenSet set : sets) result.myTypes.addAll(set.myTypes);
    return result;
  }

  public boolean contains(@Nullable IElementType type) {
    return type != null && myTypes.contains(type);
  }

  public IElementType @NotNull [] getTypes() {
    return myTypes.toArray(new IElementType[0]);
  }
}
