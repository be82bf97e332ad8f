// Stands in for the IDE host's API.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.ASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Hands the parser the lexer's tokens with whitespace and comments skipped; markers bind no
 * whitespace or comments at their edges, which stay with the enclosing node.
 */
public class PsiBuilderImpl implements PsiBuilder {
  private final CharSequence myText;
  private final TokenSet myHidden;
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private final List<Object> myProduction = new ArrayList<>();
  private int myCurrent;

  public PsiBuilderImpl(ParserDefinition definition, Lexer lexer, CharSequence text) {
    myText = text;
    myHidden = TokenSet.orSet(definition.getWhitespaceTokens(), definition.getCommentTokens(), TokenSet.WHITE_SPACE);
    lexer.start(text, 0, text.length(), 0);
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      if (lexer.getTokenEnd() <= lexer.getTokenStart()) continue;
      myTypes.add(type);
      myStarts.add(lexer.getTokenStart());
    }
    myStarts.add(text.length());
  }

  private boolean isHidden(int index) {
    return myHidden.contains(myTypes.get(index));
  }

  private void skipHidden() {
    while (myCurrent < myTypes.size() && isHidden(myCurrent)) myCurrent++;
  }

  @Override
  public IElementType getTokenType() {
    skipHidden();
    return myCurrent < myTypes.size() ? myTypes.get(myCurrent) : null;
  }

  @Override
  public String getTokenText() {
    return getTokenType() != null ? myText.subSequence(myStarts.get(myCurrent), myStarts.get(myCurrent + 1)).toString() : null;
  }

  @Override
  public void advanceLexer() {
    if (getTokenType() != null) myCurrent++;
  }

  @Override
  public boolean eof() {
    return getTokenType() == null;
  }

  @Override
  public IElementType lookAhead(int steps) {
    for (int index = myCurrent, seen = -1; index < myTypes.size(); index++) {
      if (!isHidden(index) && ++seen == steps) return myTypes.get(index);
    }
    return null;
  }

  @Override
  public Marker mark() {
    if (!myProduction.isEmpty()) skipHidden();
    StartMarker marker = new StartMarker(myCurrent);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(String message) {
    mark().error(message);
  }

  private final class StartMarker implements Marker {
    private final int myStart;
    private int myEnd = -1;
    private IElementType myType;

    private StartMarker(int start) {
      myStart = start;
    }

    @Override
    public void done(IElementType type) {
      myType = type;
      myEnd = myCurrent;
      // Nothing checks that markers started later are already done; the IDE's builder reports such
      // crossed markers, while here they give an ill-nested tree.
      myProduction.add(new DoneMarker(this));
    }

    @Override
    public void error(String message) {
      // The message is dropped; in the IDE the error element keeps it as its error description.
      done(TokenType.ERROR_ELEMENT);
    }
  }

  private record DoneMarker(StartMarker marker) {
  }

  @Override
  public ASTNode getTreeBuilt() {
    StartMarker rootMarker = (StartMarker)myProduction.get(0);
    CompositeElement root = rootMarker.myType instanceof IFileElementType ? new FileElement(rootMarker.myType) : new CompositeElement(rootMarker.myType);
    Deque<CompositeElement> stack = new ArrayDeque<>();
    stack.push(root);
    int position = 0;
    for (Object item : myProduction.subList(1, myProduction.size())) {
      if (item instanceof StartMarker marker) {
        position = flush(stack.peek(), position, start(marker));
        stack.push(new CompositeElement(marker.myType));
      }
      else if (((DoneMarker)item).marker() != rootMarker) {
        CompositeElement node = stack.pop();
        position = flush(node, position, end(((DoneMarker)item).marker()));
        stack.peek().rawAddChild(node);
      }
    }
    flush(root, position, myTypes.size());
    return root;
  }

  private int start(StartMarker marker) {
    int start = marker.myStart;
    while (start < marker.myEnd && isHidden(start)) start++;
    return start;
  }

  private int end(StartMarker marker) {
    int start = start(marker), end = marker.myEnd;
    while (end > start && isHidden(end - 1)) end--;
    return end;
  }

  private int flush(CompositeElement parent, int from, int to) {
    for (; from < to; from++) parent.rawAddChild(ASTFactory.leaf(myTypes.get(from), myText.subSequence(myStarts.get(from), myStarts.get(from + 1))));
    return from;
  }
}
