/*
 * Maps each parser element type to the PSI object that wraps its AST node: create compares the
 * node's type against the constants inherited from HttpRequestElementTypes and returns the
 * matching nested class. Each nested class only passes the node to ASTWrapperPsiElement, so its
 * behaviour comes from that base and from any default methods its interface declares. VARIABLE is
 * served by the separate HttpVariableImpl, and SEGMENT by a plain wrapper.
 */
package com.intellij.ws.http.request.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.psi.HttpDifferenceFile;
import com.intellij.ws.http.request.psi.HttpFilePath;
import com.intellij.ws.http.request.psi.HttpHeaderField;
import com.intellij.ws.http.request.psi.HttpHeaderFieldName;
import com.intellij.ws.http.request.psi.HttpHeaderFieldValue;
import com.intellij.ws.http.request.psi.HttpHost;
import com.intellij.ws.http.request.psi.HttpInputFile;
import com.intellij.ws.http.request.psi.HttpMessageBody;
import com.intellij.ws.http.request.psi.HttpMethod;
import com.intellij.ws.http.request.psi.HttpMultipartField;
import com.intellij.ws.http.request.psi.HttpMultipartMessage;
import com.intellij.ws.http.request.psi.HttpPathAbsolute;
import com.intellij.ws.http.request.psi.HttpPort;
import com.intellij.ws.http.request.psi.HttpQuery;
import com.intellij.ws.http.request.psi.HttpQueryParameter;
import com.intellij.ws.http.request.psi.HttpQueryParameterKey;
import com.intellij.ws.http.request.psi.HttpQueryParameterValue;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestMessagesGroup;
import com.intellij.ws.http.request.psi.HttpRequestTarget;
import com.intellij.ws.http.request.psi.HttpResponseHandler;
import com.intellij.ws.http.request.psi.HttpResponseScript;
import com.intellij.ws.http.request.psi.HttpScheme;
import com.intellij.ws.http.request.psi.HttpScriptBody;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the element-type interface so its constants can be named unqualified; the private
 * constructor keeps the class from being instantiated.
 */
public final class HttpRequestPsiImpls implements HttpRequestElementTypes {
  private HttpRequestPsiImpls() {
  }

  /**
   * Types are tested in order with ==, which relies on each element type being one shared
   * instance. A node type added to the grammar but not listed here reaches the AssertionError, so
   * every new type needs its own branch.
   */
  @NotNull
  public static PsiElement create(@NotNull ASTNode node) {
    IElementType type = node.getElementType();
    if (type == REQUEST_BLOCK) return new HttpRequestBlockImpl(node);
    if (type == REQUEST) return new HttpRequestImpl(node);
    if (type == METHOD) return new HttpMethodImpl(node);
    if (type == REQUEST_TARGET) return new HttpRequestTargetImpl(node);
    if (type == SCHEME) return new HttpSchemeImpl(node);
    if (type == HOST) return new HttpHostImpl(node);
    if (type == PORT) return new HttpPortImpl(node);
    if (type == PATH_ABSOLUTE) return new HttpPathAbsoluteImpl(node);
    if (type == QUERY) return new HttpQueryImpl(node);
    if (type == QUERY_PARAMETER) return new HttpQueryParameterImpl(node);
    if (type == QUERY_PARAMETER_KEY) return new HttpQueryParameterKeyImpl(node);
    if (type == QUERY_PARAMETER_VALUE) return new HttpQueryParameterValueImpl(node);
    if (type == HEADER_FIELD) return new HttpHeaderFieldImpl(node);
    if (type == HEADER_FIELD_NAME) return new HttpHeaderFieldNameImpl(node);
    if (type == HEADER_FIELD_VALUE) return new HttpHeaderFieldValueImpl(node);
    if (type == REQUEST_MESSAGES_GROUP) return new HttpRequestMessagesGroupImpl(node);
    if (type == MESSAGE_BODY) return new HttpMessageBodyImpl(node);
    if (type == INPUT_FILE) return new HttpInputFileImpl(node);
    if (type == FILE_PATH) return new HttpFilePathImpl(node);
    if (type == MULTIPART_MESSAGE) return new HttpMultipartMessageImpl(node);
    if (type == MULTIPART_FIELD) return new HttpMultipartFieldImpl(node);
    if (type == RESPONSE_HANDLER) return new HttpResponseHandlerImpl(node);
    if (type == RESPONSE_SCRIPT) return new HttpResponseScriptImpl(node);
    if (type == SCRIPT_BODY) return new HttpScriptBodyImpl(node);
    if (type == DIFFERENCE_FILE) return new HttpDifferenceFileImpl(node);
    if (type == VARIABLE) return new HttpVariableImpl(node);
    // SEGMENT has no dedicated interface, so it gets a generic wrapper with no added API.
    if (type == SEGMENT) return new ASTWrapperPsiElement(node);
    // Throwing instead of returning null keeps the @NotNull contract, and the message names the
    // unmatched type.
    throw new AssertionError("Unknown element type: " + type);
  }

  /**
   * Wrapper for REQUEST_BLOCK nodes, the unit that HttpMoveRequestProcessor moves between files.
   */
  public static class HttpRequestBlockImpl extends ASTWrapperPsiElement implements HttpRequestBlock {
    public HttpRequestBlockImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for REQUEST nodes; the run line marker and the physical post-processor work on this
   * type.
   */
  public static class HttpRequestImpl extends ASTWrapperPsiElement implements HttpRequest {
    public HttpRequestImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for METHOD nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpMethodImpl extends ASTWrapperPsiElement implements HttpMethod {
    public HttpMethodImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for REQUEST_TARGET nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpRequestTargetImpl extends ASTWrapperPsiElement implements HttpRequestTarget {
    public HttpRequestTargetImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for SCHEME nodes, implementing the member-less HttpScheme.
   */
  public static class HttpSchemeImpl extends ASTWrapperPsiElement implements HttpScheme {
    public HttpSchemeImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for HOST nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpHostImpl extends ASTWrapperPsiElement implements HttpHost {
    public HttpHostImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for PORT nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpPortImpl extends ASTWrapperPsiElement implements HttpPort {
    public HttpPortImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for PATH_ABSOLUTE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpPathAbsoluteImpl extends ASTWrapperPsiElement implements HttpPathAbsolute {
    public HttpPathAbsoluteImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for QUERY nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpQueryImpl extends ASTWrapperPsiElement implements HttpQuery {
    public HttpQueryImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for QUERY_PARAMETER nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpQueryParameterImpl extends ASTWrapperPsiElement implements HttpQueryParameter {
    public HttpQueryParameterImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for QUERY_PARAMETER_KEY nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpQueryParameterKeyImpl extends ASTWrapperPsiElement implements HttpQueryParameterKey {
    public HttpQueryParameterKeyImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for QUERY_PARAMETER_VALUE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpQueryParameterValueImpl extends ASTWrapperPsiElement implements HttpQueryParameterValue {
    public HttpQueryParameterValueImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for HEADER_FIELD nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpHeaderFieldImpl extends ASTWrapperPsiElement implements HttpHeaderField {
    public HttpHeaderFieldImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for HEADER_FIELD_NAME nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpHeaderFieldNameImpl extends ASTWrapperPsiElement implements HttpHeaderFieldName {
    public HttpHeaderFieldNameImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for HEADER_FIELD_VALUE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpHeaderFieldValueImpl extends ASTWrapperPsiElement implements HttpHeaderFieldValue {
    public HttpHeaderFieldValueImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for REQUEST_MESSAGES_GROUP nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpRequestMessagesGroupImpl extends ASTWrapperPsiElement implements HttpRequestMessagesGroup {
    public HttpRequestMessagesGroupImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for MESSAGE_BODY nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpMessageBodyImpl extends ASTWrapperPsiElement implements HttpMessageBody {
    public HttpMessageBodyImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for INPUT_FILE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpInputFileImpl extends ASTWrapperPsiElement implements HttpInputFile {
    public HttpInputFileImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for FILE_PATH nodes; HttpResponseHandler.getFilePath returns an element of this kind
   * when one is present.
   */
  public static class HttpFilePathImpl extends ASTWrapperPsiElement implements HttpFilePath {
    public HttpFilePathImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for MULTIPART_MESSAGE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpMultipartMessageImpl extends ASTWrapperPsiElement implements HttpMultipartMessage {
    public HttpMultipartMessageImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for MULTIPART_FIELD nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpMultipartFieldImpl extends ASTWrapperPsiElement implements HttpMultipartField {
    public HttpMultipartFieldImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for RESPONSE_HANDLER nodes; its script, file path and holder lookups are the default
   * methods of HttpResponseHandler.
   */
  public static class HttpResponseHandlerImpl extends ASTWrapperPsiElement implements HttpResponseHandler {
    public HttpResponseHandlerImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for RESPONSE_SCRIPT nodes; getScriptBody comes from the interface default.
   */
  public static class HttpResponseScriptImpl extends ASTWrapperPsiElement implements HttpResponseScript {
    public HttpResponseScriptImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for SCRIPT_BODY nodes, the element HttpResponseScript.getScriptBody looks for.
   */
  public static class HttpScriptBodyImpl extends ASTWrapperPsiElement implements HttpScriptBody {
    public HttpScriptBodyImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  /**
   * Wrapper for DIFFERENCE_FILE nodes with no behaviour beyond the AST wrapper.
   */
  public static class HttpDifferenceFileImpl extends ASTWrapperPsiElement implements HttpDifferenceFile {
    public HttpDifferenceFileImpl(@NotNull ASTNode node) {
      super(node);
    }
  }
}
