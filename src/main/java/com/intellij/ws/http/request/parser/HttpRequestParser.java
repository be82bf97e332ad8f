/*
 * Builds the syntax tree for a file of HTTP requests from the lexer's tokens by recursive descent
 * over a PsiBuilder. parse walks the file and hands each stretch between REQUEST_SEPARATOR tokens
 * to block, which reads, in fixed order, a method, a target, headers, a body, a response handler
 * and difference files. The helpers share no state except the builder's cursor. Each one opens a
 * marker, advances over the tokens it owns and closes the marker with an element type. Any text a
 * block cannot place before the next separator becomes one error node.
 */
package com.intellij.ws.http.request.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import org.jetbrains.annotations.NotNull;

public class HttpRequestParser implements PsiParser, HttpRequestElementTypes {
  /**
   * COLON, SEPARATOR and QUESTION are included, so a target may start without a scheme or host.
   */
  private static final TokenSet TARGET = TokenSet.create(SCHEME_TEXT, HOST_TEXT, LBRACES, COLON, SEPARATOR, SEGMENT_TEXT, QUESTION);
  private static final TokenSet PATH = TokenSet.create(SEPARATOR, SEGMENT_TEXT, LBRACES);
  private static final TokenSet QUERY_PART = TokenSet.create(AMPERSAND, EQUALS, QUERY_TEXT, LBRACES);
  private static final TokenSet HEADER_VALUE = TokenSet.create(FIELD_VALUE, SEMICOLON, LBRACES);
  private static final TokenSet MESSAGES = TokenSet.create(MESSAGE_TEXT, INPUT_SIGN);
  /**
   * Tokens allowed before the first boundary; isMultipart scans past them and multipart skips them
   * without building nodes.
   */
  private static final TokenSet PREAMBLE = TokenSet.create(MESSAGE_TEXT, INPUT_SIGN, FILE_PATH_TEXT);

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder b) {
    Marker file = b.mark();
    while (!b.eof()) {
      // block always consumes at least one token here, because its error step eats everything up
      // to the next separator, so this loop always advances.
      if (!skip(b, REQUEST_SEPARATOR)) block(b);
    }
    file.done(root);
    return b.getTreeBuilt();
  }

  private static void block(PsiBuilder b) {
    // Both markers start at the same token; request is closed first, so the REQUEST node nests
    // inside a REQUEST_BLOCK with the same range.
    Marker block = b.mark(), request = b.mark();
    if (HttpRequestTokenTypeSets.METHODS.contains(b.getTokenType())) wrap(b, METHOD);
    if (TARGET.contains(b.getTokenType())) target(b);
    boolean multipart = false;
    while (b.getTokenType() == FIELD_NAME) multipart |= header(b);
    // A multipart Content-Type is not enough on its own: the body is parsed as multipart only when
    // a boundary follows; otherwise the else branch may still read it as plain messages.
    if (multipart && isMultipart(b)) {
      multipart(b);
    }
    else if (MESSAGES.contains(b.getTokenType())) {
      messages(b);
    }
    if (b.getTokenType() == OUTPUT_SIGN) handler(b);
    while (b.getTokenType() == DIFFERENCE_SIGN) fileReference(b, DIFFERENCE_FILE);
    // Anything left before the next separator, such as text after a handler, is collected into one
    // error node so the next block starts cleanly.
    if (!b.eof() && b.getTokenType() != REQUEST_SEPARATOR) {
      Marker error = b.mark();
      while (!b.eof() && b.getTokenType() != REQUEST_SEPARATOR) b.advanceLexer();
      error.error("Unexpected text in request");
    }
    request.done(REQUEST);
    block.done(REQUEST_BLOCK);
  }

  private static void target(PsiBuilder b) {
    Marker target = b.mark();
    if (b.getTokenType() == SCHEME_TEXT) {
      wrap(b, SCHEME);
      skip(b, SCHEME_SEPARATOR);
    }
    if (b.getTokenType() == HOST_TEXT || b.getTokenType() == LBRACES) composite(b, HOST, HOST_TEXT);
    // A colon always yields a PORT node, which is empty if no port text follows.
    if (skip(b, COLON)) composite(b, PORT, PORT_TEXT);
    if (b.getTokenType() == SEPARATOR) {
      Marker path = b.mark();
      while (PATH.contains(b.getTokenType())) {
        // Separators stay loose tokens inside PATH_ABSOLUTE; each run of segment text and
        // variables between them becomes one SEGMENT.
        if (!skip(b, SEPARATOR)) composite(b, SEGMENT, SEGMENT_TEXT);
      }
      path.done(PATH_ABSOLUTE);
    }
    if (b.getTokenType() == QUESTION) {
      Marker query = b.mark();
      b.advanceLexer();
      while (QUERY_PART.contains(b.getTokenType())) {
        if (skip(b, AMPERSAND)) continue;
        Marker parameter = b.mark();
        // The key node is made even when empty, as in '?=1', so every QUERY_PARAMETER has a key; a
        // value appears only after EQUALS. For '?a&b=1', a gets only a key and b gets a key and a
        // value.
        composite(b, QUERY_PARAMETER_KEY, QUERY_TEXT);
        if (skip(b, EQUALS)) composite(b, QUERY_PARAMETER_VALUE, QUERY_TEXT);
        parameter.done(QUERY_PARAMETER);
      }
      query.done(QUERY);
    }
    target.done(REQUEST_TARGET);
  }

  // true for a multipart Content-Type
  private static boolean header(PsiBuilder b) {
    Marker header = b.mark();
    // The name text is read before wrap advances past it; the match ignores case.
    boolean contentType = "Content-Type".equalsIgnoreCase(b.getTokenText());
    wrap(b, HEADER_FIELD_NAME);
    skip(b, COLON);
    // Only the first value token is checked: if it reads 'multipart/form-data', it starts with
    // 'multipart/' and the result is true.
    boolean multipart = contentType && b.getTokenType() == FIELD_VALUE && b.getTokenText().toLowerCase().startsWith("multipart/");
    if (HEADER_VALUE.contains(b.getTokenType())) {
      Marker value = b.mark();
      while (HEADER_VALUE.contains(b.getTokenType())) {
        if (b.getTokenType() == LBRACES) {
          variable(b);
        }
        else {
          b.advanceLexer();
        }
      }
      value.done(HEADER_FIELD_VALUE);
    }
    header.done(HEADER_FIELD);
    return multipart;
  }

  // a boundary before anything but text
  private static boolean isMultipart(PsiBuilder b) {
    int i = 0;
    while (PREAMBLE.contains(b.lookAhead(i))) i++;
    // lookAhead does not move the cursor, so a false result leaves the body for messages to parse.
    return b.lookAhead(i) == MESSAGE_BOUNDARY;
  }

  private static void multipart(PsiBuilder b) {
    Marker message = b.mark();
    while (PREAMBLE.contains(b.getTokenType())) b.advanceLexer();
    while (b.getTokenType() == MESSAGE_BOUNDARY) {
      // A boundary whose trimmed text ends in '--', like '--abc--', closes the message, and no
      // field follows it.
      boolean last = b.getTokenText().trim().endsWith("--");
      b.advanceLexer();
      if (last) break;
      Marker field = b.mark();
      while (b.getTokenType() == FIELD_NAME) header(b);
      if (MESSAGES.contains(b.getTokenType())) messages(b);
      field.done(MULTIPART_FIELD);
    }
    while (b.getTokenType() == MESSAGE_TEXT) b.advanceLexer();
    message.done(MULTIPART_MESSAGE);
  }

  private static void messages(PsiBuilder b) {
    Marker group = b.mark();
    while (MESSAGES.contains(b.getTokenType())) {
      if (b.getTokenType() == INPUT_SIGN) {
        fileReference(b, INPUT_FILE);
        continue;
      }
      // Consecutive text tokens merge into one MESSAGE_BODY and an input sign splits bodies, so
      // text, file, text gives three children.
      Marker message = b.mark();
      while (b.getTokenType() == MESSAGE_TEXT) b.advanceLexer();
      message.done(MESSAGE_BODY);
    }
    group.done(REQUEST_MESSAGES_GROUP);
  }

  private static void handler(PsiBuilder b) {
    Marker handler = b.mark();
    // Steps over OUTPUT_SIGN; if neither a script start nor a path follows, the handler holds only
    // the sign.
    b.advanceLexer();
    if (b.getTokenType() == SCRIPT_START) {
      Marker script = b.mark();
      b.advanceLexer();
      // Script text and script end are each optional, so an unclosed script still forms a
      // RESPONSE_SCRIPT.
      if (b.getTokenType() == SCRIPT_TEXT) wrap(b, SCRIPT_BODY);
      skip(b, SCRIPT_END);
      script.done(RESPONSE_SCRIPT);
    }
    else if (b.getTokenType() == FILE_PATH_TEXT) {
      wrap(b, FILE_PATH);
    }
    handler.done(RESPONSE_HANDLER);
  }

  private static void fileReference(PsiBuilder b, IElementType type) {
    Marker marker = b.mark();
    // Steps over the sign token; the path that follows is optional.
    b.advanceLexer();
    if (b.getTokenType() == FILE_PATH_TEXT) wrap(b, FILE_PATH);
    marker.done(type);
  }

  private static void composite(PsiBuilder b, IElementType type, IElementType text) {
    Marker marker = b.mark();
    // Builds an empty node when the current token is neither the text type nor a variable start.
    while (b.getTokenType() == text || b.getTokenType() == LBRACES) {
      if (b.getTokenType() == LBRACES) {
        variable(b);
      }
      else {
        b.advanceLexer();
      }
    }
    marker.done(type);
  }

  private static void variable(PsiBuilder b) {
    Marker variable = b.mark();
    b.advanceLexer();
    // IDENTIFIER and RBRACES are optional, so an unclosed variable still becomes a VARIABLE node
    // without an error.
    skip(b, IDENTIFIER);
    skip(b, RBRACES);
    variable.done(VARIABLE);
  }

  private static boolean skip(PsiBuilder b, IElementType type) {
    if (b.getTokenType() != type) return false;
    b.advanceLexer();
    return true;
  }

  /**
   * Advances unconditionally, so callers check the token type first.
   */
  private static void wrap(PsiBuilder b, IElementType type) {
    Marker marker = b.mark();
    b.advanceLexer();
    marker.done(type);
  }
}
