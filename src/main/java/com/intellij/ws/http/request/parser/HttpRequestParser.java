package com.intellij.ws.http.request.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import org.jetbrains.annotations.NotNull;

/**
 * Builds request blocks from the tokens of the line-aware lexer: requests are split by separators,
 * and each part of a request has tokens of its own.
 */
public class HttpRequestParser implements PsiParser, HttpRequestElementTypes {
  private static final TokenSet TARGET = TokenSet.create(SCHEME_TEXT, HOST_TEXT, LBRACES, COLON, SEPARATOR, SEGMENT_TEXT, QUESTION);
  private static final TokenSet PATH = TokenSet.create(SEPARATOR, SEGMENT_TEXT, LBRACES);
  private static final TokenSet QUERY_PART = TokenSet.create(AMPERSAND, EQUALS, QUERY_TEXT, LBRACES);
  private static final TokenSet HEADER_VALUE = TokenSet.create(FIELD_VALUE, SEMICOLON, LBRACES);
  private static final TokenSet MESSAGES = TokenSet.create(MESSAGE_TEXT, INPUT_SIGN);
  private static final TokenSet PREAMBLE = TokenSet.create(MESSAGE_TEXT, INPUT_SIGN, FILE_PATH_TEXT);

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder b) {
    PsiBuilder.Marker file = b.mark();
    while (!b.eof()) {
      if (b.getTokenType() == REQUEST_SEPARATOR) b.advanceLexer();
      else block(b);
    }
    file.done(root);
    return b.getTreeBuilt();
  }

  private static void block(PsiBuilder b) {
    PsiBuilder.Marker block = b.mark(), request = b.mark();
    if (HttpRequestTokenTypeSets.METHODS.contains(b.getTokenType())) wrap(b, METHOD);
    if (TARGET.contains(b.getTokenType())) target(b);
    while (b.getTokenType() == FIELD_NAME) header(b);
    if (isMultipart(b)) multipart(b);
    else if (MESSAGES.contains(b.getTokenType())) messages(b);
    if (b.getTokenType() == OUTPUT_SIGN) handler(b);
    while (b.getTokenType() == DIFFERENCE_SIGN) {
      PsiBuilder.Marker difference = b.mark();
      b.advanceLexer();
      filePath(b);
      difference.done(DIFFERENCE_FILE);
    }
    if (!b.eof() && b.getTokenType() != REQUEST_SEPARATOR) {
      PsiBuilder.Marker error = b.mark();
      while (!b.eof() && b.getTokenType() != REQUEST_SEPARATOR) b.advanceLexer();
      error.error("Unexpected text in request");
    }
    request.done(REQUEST);
    block.done(REQUEST_BLOCK);
  }

  private static void target(PsiBuilder b) {
    PsiBuilder.Marker target = b.mark();
    if (b.getTokenType() == SCHEME_TEXT) {
      wrap(b, SCHEME);
      if (b.getTokenType() == SCHEME_SEPARATOR) b.advanceLexer();
    }
    if (b.getTokenType() == HOST_TEXT || b.getTokenType() == LBRACES) composite(b, HOST, HOST_TEXT);
    if (b.getTokenType() == COLON) {
      b.advanceLexer();
      composite(b, PORT, PORT_TEXT);
    }
    if (b.getTokenType() == SEPARATOR) {
      PsiBuilder.Marker path = b.mark();
      while (PATH.contains(b.getTokenType())) {
        if (b.getTokenType() == SEPARATOR) b.advanceLexer();
        else composite(b, SEGMENT, SEGMENT_TEXT);
      }
      path.done(PATH_ABSOLUTE);
    }
    if (b.getTokenType() == QUESTION) {
      PsiBuilder.Marker query = b.mark();
      b.advanceLexer();
      while (QUERY_PART.contains(b.getTokenType())) {
        if (b.getTokenType() == AMPERSAND) b.advanceLexer();
        else queryParameter(b);
      }
      query.done(QUERY);
    }
    target.done(REQUEST_TARGET);
  }

  private static void queryParameter(PsiBuilder b) {
    PsiBuilder.Marker parameter = b.mark();
    composite(b, QUERY_PARAMETER_KEY, QUERY_TEXT);
    if (b.getTokenType() == EQUALS) {
      b.advanceLexer();
      composite(b, QUERY_PARAMETER_VALUE, QUERY_TEXT);
    }
    parameter.done(QUERY_PARAMETER);
  }

  private static void header(PsiBuilder b) {
    PsiBuilder.Marker header = b.mark();
    wrap(b, HEADER_FIELD_NAME);
    if (b.getTokenType() == COLON) b.advanceLexer();
    if (HEADER_VALUE.contains(b.getTokenType())) {
      PsiBuilder.Marker value = b.mark();
      while (HEADER_VALUE.contains(b.getTokenType())) {
        if (b.getTokenType() == LBRACES) variable(b);
        else b.advanceLexer();
      }
      value.done(HEADER_FIELD_VALUE);
    }
    header.done(HEADER_FIELD);
  }

  /**
   * A body is multipart when a boundary comes before anything other than text.
   */
  private static boolean isMultipart(PsiBuilder b) {
    int i = 0;
    while (PREAMBLE.contains(b.lookAhead(i))) i++;
    return b.lookAhead(i) == MESSAGE_BOUNDARY;
  }

  private static void multipart(PsiBuilder b) {
    PsiBuilder.Marker message = b.mark();
    while (PREAMBLE.contains(b.getTokenType())) b.advanceLexer();
    while (b.getTokenType() == MESSAGE_BOUNDARY) {
      boolean last = b.getTokenText().trim().endsWith("--");
      b.advanceLexer();
      if (last) break;
      PsiBuilder.Marker field = b.mark();
      while (b.getTokenType() == FIELD_NAME) header(b);
      if (MESSAGES.contains(b.getTokenType())) messages(b);
      field.done(MULTIPART_FIELD);
    }
    while (b.getTokenType() == MESSAGE_TEXT) b.advanceLexer();
    message.done(MULTIPART_MESSAGE);
  }

  private static void messages(PsiBuilder b) {
    PsiBuilder.Marker group = b.mark();
    while (MESSAGES.contains(b.getTokenType())) {
      PsiBuilder.Marker message = b.mark();
      if (b.getTokenType() == INPUT_SIGN) {
        b.advanceLexer();
        filePath(b);
        message.done(INPUT_FILE);
        continue;
      }
      while (b.getTokenType() == MESSAGE_TEXT) b.advanceLexer();
      message.done(MESSAGE_BODY);
    }
    group.done(REQUEST_MESSAGES_GROUP);
  }

  private static void handler(PsiBuilder b) {
    PsiBuilder.Marker handler = b.mark();
    b.advanceLexer();
    if (b.getTokenType() == SCRIPT_START) {
      PsiBuilder.Marker script = b.mark();
      b.advanceLexer();
      if (b.getTokenType() == SCRIPT_TEXT) wrap(b, SCRIPT_BODY);
      if (b.getTokenType() == SCRIPT_END) b.advanceLexer();
      script.done(RESPONSE_SCRIPT);
    }
    else {
      filePath(b);
    }
    handler.done(RESPONSE_HANDLER);
  }

  private static void filePath(PsiBuilder b) {
    if (b.getTokenType() == FILE_PATH_TEXT) wrap(b, FILE_PATH);
  }

  /**
   * Text tokens of one type and variables, as one element.
   */
  private static void composite(PsiBuilder b, IElementType type, IElementType text) {
    PsiBuilder.Marker marker = b.mark();
    while (b.getTokenType() == text || b.getTokenType() == LBRACES) {
      if (b.getTokenType() == LBRACES) variable(b);
      else b.advanceLexer();
    }
    marker.done(type);
  }

  private static void variable(PsiBuilder b) {
    PsiBuilder.Marker variable = b.mark();
    b.advanceLexer();
    if (b.getTokenType() == IDENTIFIER) b.advanceLexer();
    if (b.getTokenType() == RBRACES) b.advanceLexer();
    variable.done(VARIABLE);
  }

  private static void wrap(PsiBuilder b, IElementType type) {
    PsiBuilder.Marker marker = b.mark();
    b.advanceLexer();
    marker.done(type);
  }
}
