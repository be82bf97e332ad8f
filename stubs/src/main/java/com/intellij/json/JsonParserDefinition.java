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
import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.intellij.json.JsonElementTypes.*;

public class JsonParserDefinition implements ParserDefinition, PsiParser {
  @Override
  public Lexer createLexer(Project project) {
    return new FlexAdapter(new JsonLexer());
  }

  @Override
  public PsiParser createParser(Project project) {
    return this;
  }

  @Override
  public IFileElementType getFileNodeType() {
    return FILE;
  }

  @Override
  public TokenSet getCommentTokens() {
    // Empty in this stub, unlike the JSON plugin, which reports its line and block comment tokens
    // here.
    return TokenSet.EMPTY;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(DOUBLE_QUOTED_STRING);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    // Arrays and null literals become plain JsonValue nodes here, while the JSON plugin builds
    // distinct array and null-literal elements for them.
    return type == OBJECT ? new JsonObject(node) : type == PROPERTY ? new JsonProperty(node) : type == STRING_LITERAL ? new JsonStringLiteral(node)
         : type == NUMBER_LITERAL || type == BOOLEAN_LITERAL ? new JsonLiteral(node) : type == ARRAY || type == NULL_LITERAL ? new JsonValue(node)
         : new ASTWrapperPsiElement(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new JsonFile(viewProvider);
  }

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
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

  private static final class JsonLexer implements FlexLexer {
    /**
     * This regex lexer has no states, so yybegin is ignored and yystate is always 0, and it knows
     * only double-quoted strings; single quotes, slash-based comments and bare identifiers such as
     * foo, which the JSON plugin's generated lexer tokenizes, come out here as BAD_CHARACTER.
     */
    private static final Pattern TOKEN =
      Pattern.compile("\\G(?:(\\p{javaWhitespace}+)|(\"(?:\\\\[\\s\\S]|[^\"\\n])*\"?)|([\\p{L}\\p{Nd}-][\\p{L}\\p{Nd}+.-]*)|[\\s\\S])");
    private Matcher myMatcher;

    @Override
    public void yybegin(int state) {
    }

    @Override
    public int yystate() {
      return 0;
    }

    @Override
    public int getTokenStart() {
      return myMatcher.start();
    }

    @Override
    public int getTokenEnd() {
      return myMatcher.end();
    }

    @Override
    public IElementType advance() {
      if (!myMatcher.find()) return null;
      String word = myMatcher.group(3);
      int punctuation = "{}[],:".indexOf(myMatcher.group());
      return myMatcher.group(1) != null ? TokenType.WHITE_SPACE : myMatcher.group(2) != null ? DOUBLE_QUOTED_STRING : word == null
             ? punctuation >= 0 ? new IElementType[]{L_CURLY, R_CURLY, L_BRACKET, R_BRACKET, COMMA, COLON}[punctuation] : TokenType.BAD_CHARACTER
             : word.equals("true") ? TRUE : word.equals("false") ? FALSE : word.equals("null") ? NULL
             : word.matches("[-\\p{Nd}].*") ? NUMBER : TokenType.BAD_CHARACTER;
    }

    @Override
    public void reset(CharSequence buf, int start, int end, int initialState) {
      myMatcher = TOKEN.matcher(buf).region(start, end);
    }
  }
}
