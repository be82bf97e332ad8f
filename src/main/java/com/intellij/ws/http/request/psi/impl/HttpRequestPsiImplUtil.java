/*
 * Static helpers behind the HTTP request PSI elements turn parsed request pieces into strings by
 * passing each element through a HttpRequestVariableSubstitutor and then normalizing the result.
 * getHttpUrl drives the main path: getHttpHost takes the target's host and port, or the Host
 * header when the target has no host. getHttpPath strips the leading slash from the substituted
 * path, join glues host and path with one slash, and addScheme prepends the target's scheme or
 * "http" unless the text already has one. Other helpers read headers by case-insensitive name,
 * decode query parameters, extract header options and locate multipart parts and response script
 * holders.
 */
package com.intellij.ws.http.request.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.URLUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpFilePath;
import com.intellij.ws.http.request.psi.HttpHeaderField;
import com.intellij.ws.http.request.psi.HttpHeaderFieldValue;
import com.intellij.ws.http.request.psi.HttpHost;
import com.intellij.ws.http.request.psi.HttpMethod;
import com.intellij.ws.http.request.psi.HttpMultipartField;
import com.intellij.ws.http.request.psi.HttpPathAbsolute;
import com.intellij.ws.http.request.psi.HttpPort;
import com.intellij.ws.http.request.psi.HttpQueryParameter;
import com.intellij.ws.http.request.psi.HttpQueryParameterKey;
import com.intellij.ws.http.request.psi.HttpQueryParameterValue;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestElementTypes;
import com.intellij.ws.http.request.psi.HttpRequestFilePathReferenceProvider;
import com.intellij.ws.http.request.psi.HttpRequestMessage;
import com.intellij.ws.http.request.psi.HttpRequestMessagesGroup;
import com.intellij.ws.http.request.psi.HttpRequestTarget;
import com.intellij.ws.http.request.psi.HttpResponseHandler;
import com.intellij.ws.http.request.psi.HttpResponseScript;
import com.intellij.ws.http.request.psi.HttpScheme;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestPsiImplUtil {

  /**
   * Segment and separator tokens make up a request path; REQUEST_PATH accepts only non-null
   * elements whose AST node has one of these types.
   */
  private static final TokenSet PATH_TOKENS =
    TokenSet.create(HttpRequestElementTypes.SEGMENT, HttpRequestElementTypes.SEPARATOR);

  /**
   * Passed to the substitutor when reading an absolute path, so the path text is built under this
   * element filter.
   */
  private static final Condition<PsiElement> REQUEST_PATH = element -> element != null && isOfType(element, PATH_TOKENS);

  /**
   * Filter used when reading query parameter keys and values; it rejects PsiWhiteSpace elements.
   */
  private static final Condition<PsiElement> NOT_WHITESPACE = element -> !(element instanceof PsiWhiteSpace);

  private static final String DEFAULT_HTTP_METHOD = "GET";

  private static final String DEFAULT_SCHEME = "http";

  public static final String SCHEME_SEPARATOR = "://";

  @NotNull
  public static String getHttpMethod(@NotNull HttpRequest request) {
    final HttpMethod httpMethod = request.getMethod();
    return httpMethod != null? httpMethod.getText() : DEFAULT_HTTP_METHOD;
  }

  /**
   * @param request {@link HttpRequest PSI element} which elements need to concatenated to construct url
   * @param substitutor substitutor that will be used to substitute any placeholders in final url
   * @return String containing url string where all placeholders are replaced with actual values.
   */
  @Nullable
  public static String getHttpUrl(@NotNull HttpRequest request, @NotNull HttpRequestVariableSubstitutor substitutor) {
    String host = getHttpHost(request, substitutor);
    final HttpRequestTarget requestTarget = request.getRequestTarget();
    if (requestTarget == null) {
      return StringUtil.isNotEmpty(host) ? addScheme(host, null) : null;
    }
    // If the host is empty, join returns the path alone, and when both parts are empty the empty
    // check below turns the result into null.
    final String httpUrl = join(host, requestTarget.getHttpPath(substitutor));
    return StringUtil.isNotEmpty(httpUrl) ? addScheme(httpUrl, requestTarget) : null;
  }
  
  @Nullable
  public static String join(@Nullable String host, @Nullable String path) {
    // Either side may be empty, and the other is then returned untouched (possibly null);
    // otherwise join("example.com/", "/api") gives "example.com/api".
    if (StringUtil.isEmpty(host)) return path;
    if (StringUtil.isEmpty(path)) return host;
    return StringUtil.trimEnd(host, '/') + '/' + StringUtil.trimLeading(path, '/');
  }

  @Nullable
  public static String getHttpHost(@NotNull HttpRequest request, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpRequestTarget requestTarget = request.getRequestTarget();
    HttpHost hostPsi = requestTarget != null ? requestTarget.getHost() : null;

    // When the host comes from the Host header, no port from the target is appended.
    if (hostPsi == null) {
      HttpHeaderField header = request.getHeaderField("Host");
      return header != null ? header.getValue(substitutor) : null;
    } else {
      String port = requestTarget.getPort(substitutor);
      // Host "localhost" with port "8080" gives "localhost:8080"; a null or empty port adds no
      // colon.
      return substitutor.getValue(hostPsi) + (StringUtil.isNotEmpty(port) ? ":" + port : "");
    }
  }
  
  @NotNull
  private static String addScheme(@NotNull String url, @Nullable  HttpRequestTarget target) {
    if (URLUtil.containsScheme(url)) {
      return url;
    }
    else {
      HttpScheme scheme = target != null ? target.getScheme() : null;
      return (scheme != null ? scheme.getText() : DEFAULT_SCHEME) + SCHEME_SEPARATOR + url;
    }
  }

  @Nullable
  public static String getPort(@NotNull HttpRequestTarget target, @NotNull HttpRequestVariableSubstitutor substitutor) {
    HttpPort port = target.getPort();
    // A target without a port element yields null, which getHttpHost treats the same as an empty
    // port.
    return port != null ? substitutor.getValue(port) : null;
  }

  @NotNull
  public static String getHttpPath(@NotNull HttpRequestTarget target, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpPathAbsolute pathAbsolute = target.getPathAbsolute();
    // A missing path yields "" rather than null, which join then treats as no path.
    return pathAbsolute != null ? pathAbsolute.getHttpPath(substitutor) : "";
  }

  @NotNull
  public static String getHttpPath(@NotNull HttpPathAbsolute pathAbsolute, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final String path = substitutor.getValue(pathAbsolute, REQUEST_PATH);
    // remove leading slash so that the host and path is separable by slash ('example.com//path' -> 'example.com/path').
    return StringUtil.trimStart(path, "/");
  }

  @NotNull
  public static String getKey(@NotNull HttpQueryParameter parameter, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpQueryParameterKey key = parameter.getQueryParameterKey();
    // A key element is always present on a parameter, while the value below may be absent, as in
    // "?flag".
    return decodeQueryParameter(key, substitutor);
  }

  @Nullable
  public static String getValue(@NotNull HttpQueryParameter parameter, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpQueryParameterValue value = parameter.getQueryParameterValue();
    return value != null ? decodeQueryParameter(value, substitutor) : null;
  }

  @NotNull
  private static String decodeQueryParameter(@NotNull PsiElement parameter, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final String value = substitutor.getValue(parameter, NOT_WHITESPACE);
    // Substitution happens before percent-decoding, so "a%20b" becomes "a b".
    return URLUtil.decode(value);
  }

  @NotNull
  public static String getName(@NotNull HttpHeaderField field) {
    // The name is raw text with no substitution; getHeaderField compares it ignoring case.
    return field.getHeaderFieldName().getText();
  }

  @NotNull
  public static String getValue(@NotNull HttpHeaderField field, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpHeaderFieldValue value = field.getHeaderFieldValue();
    // A header with no value element yields an empty string, not null.
    return value != null ? substitutor.getValue(value) : "";
  }

  @NotNull
  public static String getPresentablePath(@NotNull HttpFilePath filePath) {
    return filePath.getText();
  }

  @NotNull
  public static PsiReference[] getReferences(@NotNull HttpFilePath filePath) {
    List<PsiReference> referencesList = new ArrayList<>();
    // The provider fills the list in place; the array is built only after it returns.
    new HttpRequestFilePathReferenceProvider().createReferences(filePath, referencesList, true);
    return referencesList.toArray(PsiReference.EMPTY_ARRAY);
  }

  @NotNull
  public static List<HttpRequestMessage> getRequestMessages(@NotNull HttpMultipartField part) {
    final HttpRequestMessagesGroup requestMessagesGroup = part.getRequestMessagesGroup();
    // A part without a messages group yields an empty list, so callers need no null check.
    return requestMessagesGroup != null ? requestMessagesGroup.getRequestMessageList() : ContainerUtil.emptyList();
  }

  @Nullable
  public static HttpHeaderFieldValue getMultipartFieldDescription(@NotNull HttpMultipartField part) {
    final HttpHeaderField contentDisposition = part.getHeaderField("Content-Disposition");
    // The value element is returned unsubstituted, suitable for getHeaderFieldOption to read
    // options such as "name".
    return contentDisposition != null ? contentDisposition.getHeaderFieldValue() : null;
  }

  @Nullable
  public static HttpHeaderField getHeaderField(@NotNull List<HttpHeaderField> fields, @NotNull String name) {
    // With duplicate headers the first one wins, and "content-type" matches "Content-Type".
    return fields.stream().filter(field -> StringUtil.equalsIgnoreCase(field.getName(), name)).findFirst().orElse(null);
  }

  @Nullable
  public static String getMimeType(@NotNull HttpRequest request) {
    // The raw header text is used here without variable substitution.
    final HttpHeaderField contentType = request.getHeaderField("Content-Type");
    final HttpHeaderFieldValue value = contentType != null ? contentType.getHeaderFieldValue() : null;
    // Options such as charset after ';' are not part of the MIME type.
    return value != null ? value.getText().split(";", 2)[0].trim() : null;
  }

  @Nullable
  public static String getContentType(@NotNull HttpMultipartField part, @NotNull HttpRequestVariableSubstitutor substitutor) {
    final HttpHeaderField contentType = part.getHeaderField("Content-Type");
    // Unlike getMimeType, this substitutes variables and keeps any options after ';'.
    return contentType != null ? contentType.getValue(substitutor) : null;
  }

  @Nullable
  public static String getHeaderFieldOption(@NotNull HttpHeaderFieldValue value, @NotNull String optionName) {
    PsiElement headerFieldOptionsChild = value.getFirstChild();
    while (headerFieldOptionsChild != null) {
      // Only FIELD_VALUE children are checked; other children such as separators are skipped.
      if (isOfType(headerFieldOptionsChild, HttpRequestElementTypes.FIELD_VALUE)) {
        final String optionText = headerFieldOptionsChild.getText().trim();
        // The option must be the exact, case-sensitive name, then '=', then at least one
        // character: for "name", the text name="file" has length 11 > 5 and '=' at index 4, so it
        // returns file unquoted, while "name=" alone is rejected.
        if (optionText.length() > optionName.length() + 1 &&
            optionText.startsWith(optionName) &&
            optionText.charAt(optionName.length()) == '=') {
          return StringUtil.unquoteString(optionText.substring(optionName.length() + 1));
        }
      }
      headerFieldOptionsChild = headerFieldOptionsChild.getNextSibling();
    }
    return null;
  }

  @Nullable
  public static PsiElement getResponseScriptHolder(@NotNull HttpResponseHandler responseHandler) {
    HttpResponseScript responseScript = responseHandler.getResponseScript();
    // An inline script takes precedence over a script file path; with neither, the result is null.
    if (responseScript != null) {
      return responseScript;
    }
    return responseHandler.getFilePath();
  }
  
  private static boolean isOfType(@NotNull PsiElement element, @NotNull IElementType type) {
    // Elements without an AST node never match either overload.
    final ASTNode node = element.getNode();
    return node != null && node.getElementType() == type; 
  }
  
  private static boolean isOfType(@NotNull PsiElement element, @NotNull TokenSet tokenSet) {
    final ASTNode node = element.getNode();
    return node != null && tokenSet.contains(node.getElementType());
  }
}
