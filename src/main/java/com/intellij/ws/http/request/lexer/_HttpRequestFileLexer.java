/*
 * Tokenizes HTTP request files one token per advance call, steered by myState. A line whose first
 * word is a known method opens a request, and the target after it is split into scheme, host,
 * port, path and query tokens. The next line break moves to headers, a blank line moves to the
 * body, and a '###' line returns to YYINITIAL. Header values are watched for a multipart
 * Content-Type and boundary, which myMultipart uses to pick multipart states.
 */
package com.intellij.ws.http.request.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestTokenTypeSets;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Line states (requests, headers, bodies) classify a line by its start; the others split it into tokens.
 */
public class _HttpRequestFileLexer implements FlexLexer, HttpRequestElementTypes {
  public static final int YYINITIAL = 0;
  /**
   * The values are chosen so that ranges and increments work. TARGET through QUERY_VALUE covers
   * the target, and HOST through QUERY_VALUE allows variables. Each *_COLON and *_VALUE is its
   * header state plus 1 and plus 2, which myState++ relies on.
   */
  static final int TARGET = 2, SCHEME_END = 3, HOST = 4, PORT = 6, PATH = 8, QUERY_KEY = 10, QUERY_VALUE = 12,
    VARIABLE = 14, HEADERS = 20, HEADER_COLON = 21, HEADER_VALUE = 22, BODY = 24, SCRIPT = 26, FILE_PATH = 28,
    PART_HEADERS = 30, PART_HEADER_COLON = 31, PART_HEADER_VALUE = 32, MULTIPART_BODY = 36;
  private static final Pattern SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://");
  /**
   * A header name followed by optional blanks and a ':'. The lookahead keeps the colon out of the
   * match, so 'Accept : x' matches 'Accept'.
   */
  private static final Pattern HEADER = Pattern.compile("[!#$%&'*+.^_`|~0-9A-Za-z-]+(?=[ \t]*:)");

  private final HttpRequestMultipartManager myMultipart = new HttpRequestMultipartManager();
  private CharSequence myBuffer;
  private int myStart, myEnd, myBufferEnd, myState;
  private boolean myLineStart, myIndented;
  // indented lines may go on with the request target, in myTargetState
  private boolean myTargetOpen;
  private int myTargetState;
  private int myVariableReturn;
  // the first value of a Content-Type header is next
  private boolean myContentType;
  private boolean myOption;

  @Override
  public void reset(CharSequence buffer, int start, int end, int initialState) {
    myBuffer = buffer;
    myStart = myEnd = start;
    myBufferEnd = end;
    myState = initialState;
    myLineStart = start == 0 || buffer.charAt(start - 1) == '\n';
    myIndented = myTargetOpen = false;
    myMultipart.reset();
  }

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  public void switchState(int state) {
    myState = state;
  }

  public CharSequence yytext() {
    return myBuffer.subSequence(myStart, myEnd);
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return null;
    if (myState == SCRIPT) return script();
    char c = myBuffer.charAt(myStart);
    if (isLineBreak(myStart)) return lineBreak();
    if (c == ' ' || c == '\t') {
      myEnd = skipSpaces(myStart);
      // In a body, an indented line that does not start with '<', '>' or '###' is one text token,
      // leading blanks included, as in '  {"a": 1}'. Otherwise the blanks are whitespace.
      if (myLineStart && (myState == BODY || myState == MULTIPART_BODY) && myEnd < myBufferEnd && !isLineBreak(myEnd)
          && "<>".indexOf(myBuffer.charAt(myEnd)) < 0 && !startsWith(myEnd, "###")) {
        myLineStart = false;
        myEnd = lineEnd(myStart);
        return myState == MULTIPART_BODY ? myMultipart.tryDetectBoundary(this) : MESSAGE_TEXT;
      }
      myIndented |= myLineStart;
      return TokenType.WHITE_SPACE;
    }
    // lineStart classifies the first non-blank token. On null the state has already been set, and
    // inLine splits the text.
    if (myLineStart) {
      myLineStart = false;
      IElementType type = lineStart(c);
      if (type != null) return type;
    }
    return inLine(c);
  }

  // and the blank lines after it
  private IElementType lineBreak() {
    // Each pass eats one break, counting '\r\n' as one, plus the blanks after it, and repeats
    // while another break follows, so blank means an empty line was crossed. The token stops after
    // the last break and leaves the indentation to advance, so '\n\n  GET' gives a 2-char token.
    boolean blank = false;
    for (int i = myStart; ; blank = true) {
      myEnd = i += startsWith(i, "\r\n") ? 2 : 1;
      i = skipSpaces(i);
      if (i >= myBufferEnd) myEnd = i;
      if (i >= myBufferEnd || !isLineBreak(i)) break;
    }
    myLineStart = true;
    myIndented = false;
    if (myState == VARIABLE) myState = myVariableReturn;
    // A target line passes to headers and remembers where the target stopped, in case an indented
    // line continues it.
    if (myState >= TARGET && myState <= QUERY_VALUE) {
      myTargetState = myState;
      myState = HEADERS;
    }
    else if (myState == HEADER_COLON || myState == HEADER_VALUE) {
      myState = HEADERS;
    }
    else if (myState == PART_HEADER_COLON || myState == PART_HEADER_VALUE) {
      myState = PART_HEADERS;
    }
    else if (myState == FILE_PATH) {
      myState = bodyState();
    }
    // A blank line moves from headers to the body, or from part headers to the part's body.
    if (blank && myState == HEADERS) myState = bodyState();
    if (blank && myState == PART_HEADERS) myState = MULTIPART_BODY;
    return TokenType.WHITE_SPACE;
  }

  // null: the line is split in the state set here
  private IElementType lineStart(char c) {
    if (startsWith(myStart, "###")) {
      myEnd = lineEnd(myStart);
      myState = YYINITIAL;
      return REQUEST_SEPARATOR;
    }
    // Comments count only before a request and among headers. Consecutive comment lines joined by
    // '\n' merge into one token, as in '# a\n// b'.
    if ((myState == YYINITIAL || myState == HEADERS) && isCommentStart(myStart)) {
      myEnd = lineEnd(myStart);
      while (startsWith(myEnd, "\n") && isCommentStart(myEnd + 1)) myEnd = lineEnd(myEnd + 1);
      return HttpRequestTokenTypeSets.LINE_COMMENT;
    }
    // requestLine always switches to TARGET. Without a method it returns null, so a line such as
    // 'example.com/x' is still read as a target.
    if (myState == YYINITIAL) return requestLine();
    if (myState == HEADERS && myTargetOpen && myIndented) {
      myState = myTargetState;
      return null;
    }
    myTargetOpen = false;
    if (myState == HEADERS || myState == PART_HEADERS) {
      // A header name gives FIELD_NAME and steps to the colon state. A line without one ends the
      // headers without a blank line and is read as body.
      Matcher matcher = HEADER.matcher(myBuffer).region(myStart, lineEnd(myStart));
      if (matcher.lookingAt()) {
        myEnd = matcher.end();
        myContentType = "Content-Type".equalsIgnoreCase(matcher.group());
        myState++;
        return FIELD_NAME;
      }
      myState = myState == HEADERS ? bodyState() : MULTIPART_BODY;
    }
    // '<', '>' or '<>' before a blank or the line end starts a file-path line, as does '>'
    // directly before '{%'. For example, '<>' gives a 2-char DIFFERENCE_SIGN.
    int length = startsWith(myStart, "<>") ? 2 : 1;
    if ((c == '<' || c == '>') && (isSpaceOrEnd(myStart + length) || c == '>' && startsWith(myStart + 1, "{%"))) {
      myState = FILE_PATH;
      return token(length, length == 2 ? DIFFERENCE_SIGN : c == '<' ? INPUT_SIGN : OUTPUT_SIGN);
    }
    myEnd = lineEnd(myStart);
    return myState == MULTIPART_BODY ? myMultipart.tryDetectBoundary(this) : MESSAGE_TEXT;
  }

  private IElementType requestLine() {
    myMultipart.reset();
    myTargetOpen = true;
    myState = TARGET;
    while (myEnd < myBufferEnd && Character.isLetter(myBuffer.charAt(myEnd))) myEnd++;
    // The letter run must equal a method type's toString exactly and be followed by whitespace or
    // the end: 'GET x' matches, while 'GETX' and 'GET/' do not.
    for (IElementType method : HttpRequestTokenTypeSets.METHODS.getTypes()) {
      if (isSpaceOrEnd(myEnd) && method.toString().contentEquals(yytext())) return method;
    }
    myEnd = myStart;
    return null;
  }

  private IElementType inLine(char c) {
    // Variables open only in the host-to-query states and in header values. TARGET reaches them by
    // re-dispatching to HOST, so '{{base}}/x' works.
    if ((myState >= HOST && myState <= QUERY_VALUE || myState == HEADER_VALUE || myState == PART_HEADER_VALUE) && startsWith(myStart, "{{")) {
      myVariableReturn = myState;
      myState = VARIABLE;
      return token(2, LBRACES);
    }
    switch (myState) {
      case TARGET:
        Matcher scheme = SCHEME.matcher(myBuffer).region(myStart, myBufferEnd);
        if (scheme.lookingAt()) {
          myState = SCHEME_END;
          return token(scheme.end() - 3 - myStart, SCHEME_TEXT);
        }
        // With no scheme, a leading '/' means a path-only target and anything else means a host;
        // the char is then re-read in that state.
        myState = c == '/' ? PATH : HOST;
        return inLine(c);
      case SCHEME_END:
        myState = HOST;
        return token(3, SCHEME_SEPARATOR);
      case HOST:
      case PORT:
        if (c == '/' || c == '?') {
          myState = PATH;
          return inLine(c);
        }
        if (myState == HOST && startsWith(myStart, "://")) return token(3, HOST_TEXT);
        if (c == ':' && myState == HOST) {
          myState = PORT;
          return token(1, COLON);
        }
        return run(myState == HOST ? ":/?" : "/?", myState == HOST ? HOST_TEXT : PORT_TEXT);
      case PATH:
        if (c == '?') {
          myState = QUERY_KEY;
          return token(1, QUESTION);
        }
        return c == '/' ? token(1, SEPARATOR) : run("/?", SEGMENT_TEXT);
      case QUERY_KEY:
      case QUERY_VALUE:
        if (c == '&') {
          myState = QUERY_KEY;
          return token(1, AMPERSAND);
        }
        // '=' splits key from value only once, and later ones stay in the value, so 'a=b=c' gives
        // 'a', '=', 'b=c'.
        if (c == '=' && myState == QUERY_KEY) {
          myState = QUERY_VALUE;
          return token(1, EQUALS);
        }
        return run(myState == QUERY_KEY ? "=&" : "&", QUERY_TEXT);
      case VARIABLE:
        if (startsWith(myStart, "}}")) {
          myState = myVariableReturn;
          return token(2, RBRACES);
        }
        while (!isSpaceOrEnd(myEnd) && !startsWith(myEnd, "}}")) myEnd++;
        return IDENTIFIER;
      case HEADER_COLON:
      case PART_HEADER_COLON:
        // The HEADER lookahead guaranteed a ':' after blanks already lexed as whitespace, so this
        // char is the colon.
        myState++;
        return token(1, COLON);
      case HEADER_VALUE:
      case PART_HEADER_VALUE:
        // ';' splits a header value into segments and marks the next segment as a parameter, as in
        // 'multipart/form-data; boundary=x'.
        if (c != ';') return fieldValue();
        myOption = true;
        return token(1, SEMICOLON);
      case FILE_PATH:
        if (startsWith(myStart, "{%")) {
          myState = SCRIPT;
          return token(2, SCRIPT_START);
        }
        myEnd = lineEnd(myStart);
        while (Character.isWhitespace(myBuffer.charAt(myEnd - 1))) myEnd--;
        return FILE_PATH_TEXT;
      default:
        myEnd = lineEnd(myStart);
        return MESSAGE_TEXT;
    }
  }

  private IElementType fieldValue() {
    // A segment stops at ';', '{{' or the line end, with trailing whitespace trimmed, so
    // 'text/plain ; x' gives 'text/plain'.
    int end = lineEnd(myStart);
    while (myEnd < end && myBuffer.charAt(myEnd) != ';' && !startsWith(myEnd, "{{")) myEnd++;
    while (Character.isWhitespace(myBuffer.charAt(myEnd - 1))) myEnd--;
    // Only request headers feed myMultipart. A Content-Type segment starting with 'multipart/', in
    // any case, starts tracking, and each parameter segment is offered as the boundary.
    if (myState == HEADER_VALUE) {
      if (myContentType && yytext().toString().toLowerCase().startsWith("multipart/")) {
        myMultipart.start();
      }
      if (myOption) myMultipart.trySetBoundary(this);
    }
    myContentType = myOption = false;
    return FIELD_VALUE;
  }

  // up to %} or else a request separator
  private IElementType script() {
    // '\n###' ends an unclosed script. The break is lexed from FILE_PATH, which moves to the body
    // state, and then '###' resets to YYINITIAL.
    if (startsWith(myStart, "\n###")) {
      myState = FILE_PATH;
      return lineBreak();
    }
    if (startsWith(myStart, "%}")) {
      myState = FILE_PATH;
      return token(2, SCRIPT_END);
    }
    // Script text spans lines up to '%}', a '\n###' line or the end of input; at the end of input
    // the state stays SCRIPT.
    while (myEnd < myBufferEnd && !startsWith(myEnd, "%}")) {
      if (startsWith(myEnd, "\n###")) {
        myState = FILE_PATH;
        break;
      }
      myEnd++;
    }
    return SCRIPT_TEXT;
  }

  private IElementType token(int length, IElementType type) {
    myEnd = myStart + length;
    return type;
  }

  private IElementType run(String stops, IElementType type) {
    while (!isSpaceOrEnd(myEnd) && stops.indexOf(myBuffer.charAt(myEnd)) < 0 && !startsWith(myEnd, "{{")) myEnd++;
    return type;
  }

  private int bodyState() {
    return myMultipart.isStartedAndDefined() ? MULTIPART_BODY : BODY;
  }

  private boolean isCommentStart(int offset) {
    return startsWith(offset, "//") || startsWith(offset, "#") && !startsWith(offset, "###");
  }

  private boolean isLineBreak(int offset) {
    return "\n\r".indexOf(myBuffer.charAt(offset)) >= 0;
  }

  private boolean isSpaceOrEnd(int offset) {
    return offset >= myBufferEnd || Character.isWhitespace(myBuffer.charAt(offset));
  }

  private int skipSpaces(int offset) {
    while (offset < myBufferEnd && " \t".indexOf(myBuffer.charAt(offset)) >= 0) offset++;
    return offset;
  }

  private int lineEnd(int offset) {
    while (offset < myBufferEnd && !isLineBreak(offset)) offset++;
    return offset;
  }

  private boolean startsWith(int offset, String prefix) {
    // Returns false when the prefix would pass myBufferEnd, so callers need no bounds check of
    // their own.
    return offset + prefix.length() <= myBufferEnd && prefix.contentEquals(myBuffer.subSequence(offset, offset + prefix.length()));
  }
}
