// Stands in for the IDE host's API.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.IOException;

public class FlexAdapter extends LexerBase {
  private final FlexLexer myFlex;
  private IElementType myTokenType;
  private CharSequence myText;
  private int myTokenStart;
  private int myTokenEnd;
  private int myBufferEnd;
  private int myState;

  public FlexAdapter(FlexLexer flex) {
    myFlex = flex;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myText = buffer;
    myTokenStart = myTokenEnd = startOffset;
    myBufferEnd = endOffset;
    myFlex.reset(myText, startOffset, endOffset, initialState);
    myTokenType = null;
    locateToken();
  }

  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public void advance() {
    locateToken();
  }

  private void locateToken() {
    myState = myFlex.yystate();
    try {
      myTokenType = myFlex.advance();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    myTokenStart = myTokenType == null ? myBufferEnd : myFlex.getTokenStart();
    myTokenEnd = myTokenType == null ? myBufferEnd : myFlex.getTokenEnd();
  }

  @Override
  public CharSequence getBufferSequence() {
    return myText;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }
}
