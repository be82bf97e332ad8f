/*
 * Per-request execution switches, all on by default: follow redirects, save the response to
 * history, and load and store cookies.
 */
package com.intellij.ws.rest.client;

public class HttpRequestConfig {
  public boolean myFollowRedirects = true;
  public boolean myLogResponse = true;
  public boolean mySaveCookies = true;

  public HttpRequestConfig() {
  }

  public HttpRequestConfig(boolean followRedirects, boolean logResponse, boolean saveCookies) {
    myFollowRedirects = followRedirects;
    myLogResponse = logResponse;
    mySaveCookies = saveCookies;
  }
}
