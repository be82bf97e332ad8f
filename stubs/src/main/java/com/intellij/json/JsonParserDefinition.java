// Stands in for the IDE host's API.
package com.intellij.json;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonLiteral;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonStringLiteral;
import com.intellij.json.psi.JsonValue;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

import static com.intellij.json.JsonElementTypes.*;

public class JsonParserDefinition implements ParserDefinition, PsiParser {
  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new JsonLexer();
  }

  @NotNull
  @Override
  public PsiParser createParser(Project project) {
    return this;
  }

  @NotNull
  @Override
  public IFileElementType getFileNodeType() {
    return FILE;
  }

  @NotNull
  @Override
  public TokenSet getCommentTokens() {
    return TokenSet.EMPTY;
  }

  @NotNull
  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(DOUBLE_QUOTED_STRING);
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    if (type == OBJECT) return new JsonObject(node);
    if (type == PROPERTY) return new JsonProperty(node);
    if (type == STRING_LITERAL) return new JsonStringLiteral(node);
    if (type == NUMBER_LITERAL || type == BOOLEAN_LITERAL) return new JsonLiteral(node);
    if (type == ARRAY || type == NULL_LITERAL) return new JsonValue(node);
    return new ASTWrapperPsiElement(node);
  }

  @NotNull
  @Override
  public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
    return new JsonFile(viewProvider);
  }

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    if (!builder.eof()) value(builder);
    if (!builder.eof()) {
      PsiBuilder.Marker rest = builder.mark();
      while (!builder.eof()) builder.advanceLexer();
      rest.error("unexpected text");
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  private static void value(PsiBuilder b) {
    IElementType token = b.getTokenType();
    PsiBuilder.Marker m = b.mark();
    if (token == L_CURLY || token == L_BRACKET) {
      IElementType close = token == L_CURLY ? R_CURLY : R_BRACKET;
      b.advanceLexer();
      while (!b.eof() && b.getTokenType() != close) {
        if (close == R_CURLY) property(b);
        else value(b);
        if (b.getTokenType() == COMMA) b.advanceLexer();
        else if (b.getTokenType() != close) break;
      }
      if (b.getTokenType() == close) b.advanceLexer();
      else b.error("'" + close + "' expected");
      m.done(close == R_CURLY ? OBJECT : ARRAY);
      return;
    }
    IElementType type = token == DOUBLE_QUOTED_STRING ? STRING_LITERAL : token == NUMBER ? NUMBER_LITERAL :
                        token == TRUE || token == FALSE ? BOOLEAN_LITERAL : token == NULL ? NULL_LITERAL : null;
    b.advanceLexer();
    if (type != null) m.done(type);
    else m.error("value expected");
  }

  private static void property(PsiBuilder b) {
    PsiBuilder.Marker m = b.mark();
    value(b);
    if (b.getTokenType() == COLON) {
      b.advanceLexer();
      value(b);
    }
    else b.error("':' expected");
    m.done(PROPERTY);
  }

  private static final class JsonLexer extends LexerBase {
    private CharSequence myBuffer;
    private int myStart;
    private int myEnd;
    private int myBufferEnd;
    private IElementType myType;

    @Override
    public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
      myBuffer = buffer;
      myEnd = startOffset;
      myBufferEnd = endOffset;
      advance();
    }

    @Override
    public void advance() {
      myStart = myEnd;
      if (myStart >= myBufferEnd) {
        myType = null;
        return;
      }
      char c = myBuffer.charAt(myStart);
      int i = myStart + 1;
      int punctuation = "{}[],:".indexOf(c);
      if (punctuation >= 0) {
        myType = new IElementType[]{L_CURLY, R_CURLY, L_BRACKET, R_BRACKET, COMMA, COLON}[punctuation];
      }
      else if (Character.isWhitespace(c)) {
        while (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
        myType = TokenType.WHITE_SPACE;
      }
      else if (c == '"') {
        for (; i < myBufferEnd && myBuffer.charAt(i) != '"' && myBuffer.charAt(i) != '\n'; i++) {
          if (myBuffer.charAt(i) == '\\' && i + 1 < myBufferEnd) i++;
        }
        if (i < myBufferEnd && myBuffer.charAt(i) == '"') i++;
        myType = DOUBLE_QUOTED_STRING;
      }
      else if (Character.isLetterOrDigit(c) || c == '-') {
        while (i < myBufferEnd && (Character.isLetterOrDigit(myBuffer.charAt(i)) || "+-.".indexOf(myBuffer.charAt(i)) >= 0)) i++;
        String word = myBuffer.subSequence(myStart, i).toString();
        myType = word.equals("true") ? TRUE : word.equals("false") ? FALSE : word.equals("null") ? NULL :
                 c == '-' || Character.isDigit(c) ? NUMBER : TokenType.BAD_CHARACTER;
      }
      else myType = TokenType.BAD_CHARACTER;
      myEnd = i;
    }

    @Override
    public int getState() {
      return 0;
    }

    @Override
    public IElementType getTokenType() {
      return myType;
    }

    @Override
    public int getTokenStart() {
      return myStart;
    }

    @Override
    public int getTokenEnd() {
      return myEnd;
    }

    @NotNull
    @Override
    public CharSequence getBufferSequence() {
      return myBuffer;
    }

    @Override
    public int getBufferEnd() {
      return myBufferEnd;
    }
  }
}
