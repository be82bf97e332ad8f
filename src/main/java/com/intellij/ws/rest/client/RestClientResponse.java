/*
 * Snapshot of one HTTP response: the status, reason phrase, headers, raw body bytes, content type
 * and a time value are fixed by the constructor. getContentAsString decodes the stored bytes with
 * the content type's charset. The cookie list starts empty and getCookies returns the live list,
 * so cookies are added through it.
 */
package com.intellij.ws.rest.client;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ContentType;
import org.jetbrains.annotations.NotNull;

public class RestClientResponse {
  private final int myStatusCode;
  private final String myReasonPhrase;
  private final Header[] myHeaders;
  private final byte[] myContent;
  private final ContentType myContentType;
  private final long myTime;
  private final List<Cookie> myCookies = new ArrayList<>();

  public RestClientResponse(int statusCode, @NotNull String reasonPhrase, @NotNull Header[] headers, @NotNull byte[] content,
                            @NotNull ContentType contentType, long time) {
    myStatusCode = statusCode;
    myReasonPhrase = reasonPhrase;
    myHeaders = headers;
    myContent = content;
    myContentType = contentType;
    myTime = time;
  }

  public int getStatusCode() {
    return myStatusCode;
  }

  @NotNull
  public String getReasonPhrase() {
    return myReasonPhrase;
  }

  @NotNull
  public Header[] getHeaders() {
    return myHeaders;
  }

  @NotNull
  public byte[] getContent() {
    return myContent;
  }

  @NotNull
  public String getContentAsString() {
    // When the content type carries no charset, the bytes are decoded as UTF-8, so
    // "application/json" without a charset parameter is read as UTF-8.
    Charset charset = myContentType.getCharset();
    return new String(myContent, charset != null ? charset : StandardCharsets.UTF_8);
  }

  @NotNull
  public ContentType getContentType() {
    return myContentType;
  }

  public long getTime() {
    return myTime;
  }

  @NotNull
  public List<Cookie> getCookies() {
    return myCookies;
  }
}
