/*
 * Puts one header field of an HTTP request file onto a RestClientRequest. create decides once from
 * the header name whether it is Authorization. addHeader substitutes variables into the value; an
 * Authorization value with the Basic or Digest scheme followed by user and password becomes auth
 * data, and every other value becomes a plain header.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.psi.HttpHeaderField;
import com.intellij.ws.rest.client.RestClientRequest;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.jetbrains.annotations.NotNull;

public class HttpHeaderFieldPreprocessor {
  private final boolean myAuthorization;

  private HttpHeaderFieldPreprocessor(boolean authorization) {
    myAuthorization = authorization;
  }

  @NotNull
  public static HttpHeaderFieldPreprocessor create(@NotNull String name) {
    return new HttpHeaderFieldPreprocessor(StringUtil.equalsIgnoreCase(name, "Authorization"));
  }

  public void addHeader(@NotNull RestClientRequest request, @NotNull HttpHeaderField field, @NotNull HttpRequestVariableSubstitutor substitutor) {
    String value = field.getValue(substitutor);
    // The split keeps at most three parts, so the password keeps its inner spaces: 'Basic u p q'
    // gives Basic, u and 'p q'. A two-part value such as 'Bearer t' stays a plain header.
    String[] parts = value.trim().split("\\s+", 3);
    if (myAuthorization && parts.length == 3 && (StringUtil.equalsIgnoreCase(parts[0], "Basic") || StringUtil.equalsIgnoreCase(parts[0], "Digest"))) {
      AuthScope scope = new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT, AuthScope.ANY_REALM, parts[0]);
      request.authData = new RestClientRequest.AuthData(scope, new UsernamePasswordCredentials(parts[1], parts[2]));
    }
    else {
      request.headers.add(new RestClientRequest.KeyValuePair(field.getName(), value));
    }
  }
}
