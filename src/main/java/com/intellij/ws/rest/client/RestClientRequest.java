/*
 * Mutable data holder for one REST client request: public fields hold the method, a URL split into
 * base and path, headers, query parameters, a text or file body and multipart form parts, and
 * getURL joins base and path. Fields marked with the xmlb @Transient annotation (auth data,
 * request config, cookies) are left out of XML bean serialization, while the rest are persisted.
 * KeyValuePair carries headers and parameters and has a no-arg constructor that bean
 * deserialization can use. AuthData pairs an Apache HttpClient auth scope with its credentials.
 */
package com.intellij.ws.rest.client;

import com.intellij.util.xmlb.annotations.Transient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.cookie.Cookie;
import org.jetbrains.annotations.NotNull;

public class RestClientRequest {
  public String httpMethod = "GET";
  public String urlBase = "";
  public String urlPath = "";
  public List<KeyValuePair> headers = new ArrayList<>();
  public boolean parametersEnabled;
  public List<KeyValuePair> parameters = new ArrayList<>();
  public boolean haveTextToSend;
  public String textToSend = "";
  public boolean haveFileToSend;
  public String filesToSend = "";
  public boolean isFileUpload;
  public String multipartBoundary;
  public List<RestClientFormBodyPart> formBodyPart = new ArrayList<>();
  /**
   * No initializer, so this is null until a caller sets it.
   */
  @Transient public AuthData authData;
  @Transient public HttpRequestConfig config = new HttpRequestConfig();
  @Transient public List<Cookie> cookies = new ArrayList<>();

  @NotNull
  public String getURL() {
    return urlBase + urlPath;
  }

  public void addCookie(@NotNull Cookie cookie) {
    cookies.add(cookie);
  }

  public static class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair() {
    }

    public KeyValuePair(String key, String value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public String getValue() {
      return value;
    }
  }

  public static class AuthData {
    private final AuthScope myScope;
    private final Credentials myCredentials;

    public AuthData(@NotNull AuthScope scope, @NotNull Credentials credentials) {
      myScope = scope;
      myCredentials = credentials;
    }

    @NotNull
    public AuthScope getScope() {
      return myScope;
    }

    @NotNull
    public Credentials getAuthCredentials() {
      return myCredentials;
    }
  }
}
