package com.intellij.ws.http.request.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.psi.impl.HttpRequestPsiImpls;

/**
 * Token and composite element types of HTTP request files; Factory makes the composites' PSI.
 */
public interface HttpRequestElementTypes {
  IElementType REQUEST_BLOCK = new HttpRequestElementType("REQUEST_BLOCK");
  IElementType REQUEST = new HttpRequestElementType("REQUEST");
  IElementType METHOD = new HttpRequestElementType("METHOD");
  IElementType REQUEST_TARGET = new HttpRequestElementType("REQUEST_TARGET");
  IElementType SCHEME = new HttpRequestElementType("SCHEME");
  IElementType HOST = new HttpRequestElementType("HOST");
  IElementType PORT = new HttpRequestElementType("PORT");
  IElementType PATH_ABSOLUTE = new HttpRequestElementType("PATH_ABSOLUTE");
  IElementType SEGMENT = new HttpRequestElementType("SEGMENT");
  IElementType QUERY = new HttpRequestElementType("QUERY");
  IElementType QUERY_PARAMETER = new HttpRequestElementType("QUERY_PARAMETER");
  IElementType QUERY_PARAMETER_KEY = new HttpRequestElementType("QUERY_PARAMETER_KEY");
  IElementType QUERY_PARAMETER_VALUE = new HttpRequestElementType("QUERY_PARAMETER_VALUE");
  IElementType HEADER_FIELD = new HttpRequestElementType("HEADER_FIELD");
  IElementType HEADER_FIELD_NAME = new HttpRequestElementType("HEADER_FIELD_NAME");
  IElementType HEADER_FIELD_VALUE = new HttpRequestElementType("HEADER_FIELD_VALUE");
  IElementType REQUEST_MESSAGES_GROUP = new HttpRequestElementType("REQUEST_MESSAGES_GROUP");
  IElementType MESSAGE_BODY = new HttpRequestElementType("MESSAGE_BODY");
  IElementType INPUT_FILE = new HttpRequestElementType("INPUT_FILE");
  IElementType FILE_PATH = new HttpRequestElementType("FILE_PATH");
  IElementType MULTIPART_MESSAGE = new HttpRequestElementType("MULTIPART_MESSAGE");
  IElementType MULTIPART_FIELD = new HttpRequestElementType("MULTIPART_FIELD");
  IElementType RESPONSE_HANDLER = new HttpRequestElementType("RESPONSE_HANDLER");
  IElementType RESPONSE_SCRIPT = new HttpRequestElementType("RESPONSE_SCRIPT");
  IElementType SCRIPT_BODY = new HttpRequestElementType("SCRIPT_BODY");
  IElementType DIFFERENCE_FILE = new HttpRequestElementType("DIFFERENCE_FILE");
  IElementType VARIABLE = new HttpRequestElementType("VARIABLE");

  IElementType REQUEST_SEPARATOR = new HttpRequestTokenType("REQUEST_SEPARATOR");
  IElementType GET = new HttpRequestTokenType("GET");
  IElementType HEAD = new HttpRequestTokenType("HEAD");
  IElementType POST = new HttpRequestTokenType("POST");
  IElementType PUT = new HttpRequestTokenType("PUT");
  IElementType DELETE = new HttpRequestTokenType("DELETE");
  IElementType CONNECT = new HttpRequestTokenType("CONNECT");
  IElementType OPTIONS = new HttpRequestTokenType("OPTIONS");
  IElementType TRACE = new HttpRequestTokenType("TRACE");
  IElementType PATCH = new HttpRequestTokenType("PATCH");
  IElementType SCHEME_TEXT = new HttpRequestTokenType("SCHEME_TEXT");
  IElementType SCHEME_SEPARATOR = new HttpRequestTokenType("SCHEME_SEPARATOR");
  IElementType HOST_TEXT = new HttpRequestTokenType("HOST_TEXT");
  IElementType COLON = new HttpRequestTokenType("COLON");
  IElementType PORT_TEXT = new HttpRequestTokenType("PORT_TEXT");
  IElementType SEPARATOR = new HttpRequestTokenType("SEPARATOR");
  IElementType SEGMENT_TEXT = new HttpRequestTokenType("SEGMENT_TEXT");
  IElementType QUESTION = new HttpRequestTokenType("QUESTION");
  IElementType AMPERSAND = new HttpRequestTokenType("AMPERSAND");
  IElementType EQUALS = new HttpRequestTokenType("EQUALS");
  IElementType QUERY_TEXT = new HttpRequestTokenType("QUERY_TEXT");
  IElementType LBRACES = new HttpRequestTokenType("LBRACES");
  IElementType IDENTIFIER = new HttpRequestTokenType("IDENTIFIER");
  IElementType RBRACES = new HttpRequestTokenType("RBRACES");
  IElementType FIELD_NAME = new HttpRequestTokenType("FIELD_NAME");
  IElementType FIELD_VALUE = new HttpRequestTokenType("FIELD_VALUE");
  IElementType SEMICOLON = new HttpRequestTokenType("SEMICOLON");
  IElementType MESSAGE_TEXT = new HttpRequestTokenType("MESSAGE_TEXT");
  IElementType MESSAGE_BOUNDARY = new HttpRequestTokenType("MESSAGE_BOUNDARY");
  IElementType INPUT_SIGN = new HttpRequestTokenType("INPUT_SIGN");
  IElementType OUTPUT_SIGN = new HttpRequestTokenType("OUTPUT_SIGN");
  IElementType DIFFERENCE_SIGN = new HttpRequestTokenType("DIFFERENCE_SIGN");
  IElementType FILE_PATH_TEXT = new HttpRequestTokenType("FILE_PATH_TEXT");
  IElementType SCRIPT_START = new HttpRequestTokenType("SCRIPT_START");
  IElementType SCRIPT_TEXT = new HttpRequestTokenType("SCRIPT_TEXT");
  IElementType SCRIPT_END = new HttpRequestTokenType("SCRIPT_END");

  class Factory {
    public static PsiElement createElement(ASTNode node) {
      return HttpRequestPsiImpls.create(node);
    }
  }
}
