/*
 * Declares every node and token type of the HTTP request language as shared constants. The parser
 * implements this interface so it can use the names unqualified, and it reads the token types from
 * the lexer. Factory maps finished AST nodes to PSI elements. The parser compares types with ==
 * and TokenSet, so each constant must stay a single instance and must be taken from here rather
 * than created anew.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImpls;

public interface HttpRequestElementTypes {
  /**
   * Composite node types, created through element and closed by the parser's markers.
   */
  IElementType REQUEST_BLOCK = element("REQUEST_BLOCK");
  IElementType REQUEST = element("REQUEST");
  IElementType METHOD = element("METHOD");
  IElementType REQUEST_TARGET = element("REQUEST_TARGET");
  IElementType SCHEME = element("SCHEME");
  IElementType HOST = element("HOST");
  IElementType PORT = element("PORT");
  IElementType PATH_ABSOLUTE = element("PATH_ABSOLUTE");
  IElementType SEGMENT = element("SEGMENT");
  IElementType QUERY = element("QUERY");
  IElementType QUERY_PARAMETER = element("QUERY_PARAMETER");
  IElementType QUERY_PARAMETER_KEY = element("QUERY_PARAMETER_KEY");
  IElementType QUERY_PARAMETER_VALUE = element("QUERY_PARAMETER_VALUE");
  IElementType HEADER_FIELD = element("HEADER_FIELD");
  IElementType HEADER_FIELD_NAME = element("HEADER_FIELD_NAME");
  IElementType HEADER_FIELD_VALUE = element("HEADER_FIELD_VALUE");
  IElementType REQUEST_MESSAGES_GROUP = element("REQUEST_MESSAGES_GROUP");
  IElementType MESSAGE_BODY = element("MESSAGE_BODY");
  IElementType INPUT_FILE = element("INPUT_FILE");
  IElementType FILE_PATH = element("FILE_PATH");
  IElementType MULTIPART_MESSAGE = element("MULTIPART_MESSAGE");
  IElementType MULTIPART_FIELD = element("MULTIPART_FIELD");
  IElementType RESPONSE_HANDLER = element("RESPONSE_HANDLER");
  IElementType RESPONSE_SCRIPT = element("RESPONSE_SCRIPT");
  IElementType SCRIPT_BODY = element("SCRIPT_BODY");
  IElementType DIFFERENCE_FILE = element("DIFFERENCE_FILE");
  IElementType VARIABLE = element("VARIABLE");

  /**
   * Leaf token types, created through token.
   */
  IElementType REQUEST_SEPARATOR = token("REQUEST_SEPARATOR");
  /**
   * The parser checks method tokens through HttpRequestTokenTypeSets.METHODS rather than by these
   * names.
   */
  IElementType GET = token("GET");
  IElementType HEAD = token("HEAD");
  IElementType POST = token("POST");
  IElementType PUT = token("PUT");
  IElementType DELETE = token("DELETE");
  IElementType CONNECT = token("CONNECT");
  IElementType OPTIONS = token("OPTIONS");
  IElementType TRACE = token("TRACE");
  IElementType PATCH = token("PATCH");
  IElementType SCHEME_TEXT = token("SCHEME_TEXT");
  IElementType SCHEME_SEPARATOR = token("SCHEME_SEPARATOR");
  IElementType HOST_TEXT = token("HOST_TEXT");
  IElementType COLON = token("COLON");
  IElementType PORT_TEXT = token("PORT_TEXT");
  IElementType SEPARATOR = token("SEPARATOR");
  IElementType SEGMENT_TEXT = token("SEGMENT_TEXT");
  IElementType QUESTION = token("QUESTION");
  IElementType AMPERSAND = token("AMPERSAND");
  IElementType EQUALS = token("EQUALS");
  IElementType QUERY_TEXT = token("QUERY_TEXT");
  /**
   * Opens a variable; the parser accepts it wherever host, port, segment, query or header value
   * text may appear.
   */
  IElementType LBRACES = token("LBRACES");
  IElementType IDENTIFIER = token("IDENTIFIER");
  IElementType RBRACES = token("RBRACES");
  IElementType FIELD_NAME = token("FIELD_NAME");
  IElementType FIELD_VALUE = token("FIELD_VALUE");
  IElementType SEMICOLON = token("SEMICOLON");
  IElementType MESSAGE_TEXT = token("MESSAGE_TEXT");
  /**
   * A multipart boundary line; one whose trimmed text ends in '--' marks the last boundary.
   */
  IElementType MESSAGE_BOUNDARY = token("MESSAGE_BOUNDARY");
  IElementType INPUT_SIGN = token("INPUT_SIGN");
  IElementType OUTPUT_SIGN = token("OUTPUT_SIGN");
  IElementType DIFFERENCE_SIGN = token("DIFFERENCE_SIGN");
  IElementType FILE_PATH_TEXT = token("FILE_PATH_TEXT");
  IElementType SCRIPT_START = token("SCRIPT_START");
  IElementType SCRIPT_TEXT = token("SCRIPT_TEXT");
  IElementType SCRIPT_END = token("SCRIPT_END");

  /**
   * Private, so these helpers are not part of the interface's API; they run while the constants
   * above are initialised.
   */
  private static IElementType element(String name) {
    return new HttpRequestElementType(name);
  }

  private static IElementType token(String name) {
    return new HttpRequestTokenType(name);
  }

  /**
   * Nested classes of an interface are implicitly public and static. createElement hands every
   * node to HttpRequestPsiImpls.create, and the parser definition calls it for all nodes that are
   * not doc-comment types.
   */
  class Factory {
    public static PsiElement createElement(ASTNode node) {
      return HttpRequestPsiImpls.create(node);
    }
  }
}
