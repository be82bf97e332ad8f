// Stands in for the IDE host's API.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.ASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PsiBuilderImpl implements PsiBuilder {
  private final Project myProject;
  private final CharSequence myText;
  private final TokenSet myHidden;
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private final List<Object> myProduction = new ArrayList<>();
  private int myCurrent;

  public PsiBuilderImpl(Project project, @NotNull ParserDefinition definition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    myProject = project;
    myText = text;
    myHidden = TokenSet.orSet(definition.getWhitespaceTokens(), definition.getCommentTokens());
    lexer.start(text, 0, text.length(), 0);
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      if (lexer.getTokenEnd() <= lexer.getTokenStart()) continue;
      myTypes.add(type);
      myStarts.add(lexer.getTokenStart());
    }
    myStarts.add(text.length());
  }

  private boolean isHidden(int index) {
    return myHidden.contains(myTypes.get(index)) || myTypes.get(index) == TokenType.WHITE_SPACE;
  }

  private void skipHidden() {
    while (myCurrent < myTypes.size() && isHidden(myCurrent)) myCurrent++;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @NotNull
  @Override
  public CharSequence getOriginalText() {
    return myText;
  }

  @Override
  public IElementType getTokenType() {
    skipHidden();
    return myCurrent < myTypes.size() ? myTypes.get(myCurrent) : null;
  }

  @Override
  public String getTokenText() {
    skipHidden();
    return myCurrent < myTypes.size() ? myText.subSequence(myStarts.get(myCurrent), myStarts.get(myCurrent + 1)).toString() : null;
  }

  @Override
  public int getCurrentOffset() {
    skipHidden();
    return myStarts.get(myCurrent);
  }

  @Override
  public void advanceLexer() {
    skipHidden();
    if (myCurrent < myTypes.size()) myCurrent++;
  }

  @Override
  public boolean eof() {
    return getTokenType() == null;
  }

  @Override
  public IElementType lookAhead(int steps) {
    int index = myCurrent;
    for (int seen = -1; index < myTypes.size(); index++) {
      if (!isHidden(index) && ++seen == steps) return myTypes.get(index);
    }
    return null;
  }

  @Override
  public IElementType rawLookup(int steps) {
    int index = myCurrent + steps;
    return index >= 0 && index < myTypes.size() ? myTypes.get(index) : null;
  }

  @Override
  public int rawTokenIndex() {
    return myCurrent;
  }

  @NotNull
  @Override
  public Marker mark() {
    if (!myProduction.isEmpty()) skipHidden();
    StartMarker marker = new StartMarker(myCurrent);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(@NotNull String message) {
    mark().error(message);
  }

  private final class StartMarker implements Marker {
    private int myStart;
    private int myEnd = -1;
    private IElementType myType;
    private boolean myCollapse;

    private StartMarker(int start) {
      myStart = start;
    }

    @NotNull
    @Override
    public Marker precede() {
      StartMarker marker = new StartMarker(myStart);
      myProduction.add(myProduction.indexOf(this), marker);
      return marker;
    }

    @Override
    public void drop() {
      myProduction.remove(this);
    }

    @Override
    public void rollbackTo() {
      myCurrent = myStart;
      myProduction.subList(myProduction.indexOf(this), myProduction.size()).clear();
    }

    @Override
    public void done(@NotNull IElementType type) {
      myType = type;
      myEnd = myCurrent;
      myProduction.add(new DoneMarker(this));
    }

    @Override
    public void collapse(@NotNull IElementType type) {
      myCollapse = true;
      done(type);
    }

    @Override
    public void error(@NotNull String message) {
      done(TokenType.ERROR_ELEMENT);
    }
  }

  private static final class DoneMarker {
    private final StartMarker myMarker;

    private DoneMarker(@NotNull StartMarker marker) {
      myMarker = marker;
    }
  }

  @NotNull
  @Override
  public ASTNode getTreeBuilt() {
    StartMarker rootMarker = (StartMarker)myProduction.get(0);
    IElementType rootType = rootMarker.myType;
    CompositeElement root = rootType instanceof IFileElementType ? new FileElement(rootType) : new CompositeElement(rootType);
    Deque<CompositeElement> stack = new ArrayDeque<>();
    stack.push(root);
    int position = 0;
    for (int i = 1; i < myProduction.size(); i++) {
      Object item = myProduction.get(i);
      if (item instanceof StartMarker) {
        StartMarker marker = (StartMarker)item;
        if (marker.myEnd < 0) throw new IllegalStateException("marker not done: " + marker.myStart);
        position = flush(stack.peek(), position, start(marker));
        stack.push(new CompositeElement(marker.myType));
      }
      else {
        StartMarker marker = ((DoneMarker)item).myMarker;
        if (marker == rootMarker) break;
        CompositeElement node = stack.pop();
        position = flush(node, position, Math.max(end(marker), position));
        stack.peek().rawAddChild(marker.myCollapse ? new LeafPsiElement(marker.myType, node.getText()) : node);
      }
    }
    flush(root, position, myTypes.size());
    return root;
  }

  private int start(@NotNull StartMarker marker) {
    int start = marker.myStart;
    if (marker.myEnd == start) return start;
    while (start < marker.myEnd && isHidden(start)) start++;
    return start;
  }

  private int end(@NotNull StartMarker marker) {
    int start = start(marker), end = marker.myEnd;
    while (end > start && isHidden(end - 1)) end--;
    return end;
  }

  private int flush(@NotNull CompositeElement parent, int from, int to) {
    for (int i = from; i < to; i++) {
      TreeElement leaf = ASTFactory.leaf(myTypes.get(i), myText.subSequence(myStarts.get(i), myStarts.get(i + 1)));
      parent.rawAddChild(leaf);
    }
    return Math.max(from, to);
  }
}
